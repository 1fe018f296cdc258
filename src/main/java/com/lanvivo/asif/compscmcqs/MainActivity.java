/*
 * Shows a home screen of ten tappable LinearLayout rows and, on a tap, opens the GK activity with
 * a two-letter "subject" extra telling which row was chosen. onCreate must inflate activity_main
 * before the lookups, then binds one click listener per row. All listeners share the single intent
 * field, and the string extra is the only data passed, so GK has to read the key "subject" to tell
 * the rows apart.
 */
package com.lanvivo.asif.compscmcqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity
{
    /**
     * One field per tappable row; each stays null until onCreate binds it.
     */
    LinearLayout osLayout;
    LinearLayout dbLayout;
    LinearLayout nwLayout;
    LinearLayout aiLayout;
    LinearLayout seLayout;
    LinearLayout caLayout;
    LinearLayout dsLayout;
    LinearLayout cgLayout;
    LinearLayout mpLayout;
    LinearLayout dmLayout;
    /**
     * Shared by all ten listeners; each tap overwrites it with a fresh Intent, so it only ever
     * holds the most recently launched one.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls, which search the inflated content view and would
        // otherwise return null, making each setOnClickListener call throw.
        setContentView(R.layout.activity_main);

        // Each id has to exist in activity_main; a missing id gives null here and a
        // NullPointerException when its listener is set.
        dbLayout = findViewById(R.id.db);
        osLayout = findViewById(R.id.os);
        nwLayout = findViewById(R.id.nw);
        caLayout = findViewById(R.id.ca);
        aiLayout = findViewById(R.id.ai);
        seLayout = findViewById(R.id.se);
        cgLayout = findViewById(R.id.cg);
        dsLayout = findViewById(R.id.ds);
        mpLayout = findViewById(R.id.mp);
        dmLayout = findViewById(R.id.dm);

        dbLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Explicit intent aimed at GK; the key "subject" is shared by every row and only
                // the value differs, so a new row needs a distinct value under the same key.
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "DB");
                startActivity(intent);
            }
        });

        // Same pattern as the row above, with "OS" as the value.
        osLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "OS");
                startActivity(intent);
            }
        });

        nwLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "NW");
                startActivity(intent);
            }
        });

        caLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "CA");
                startActivity(intent);
            }
        });

        aiLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "AI");
                startActivity(intent);
            }
        });

        seLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "SE");
                startActivity(intent);
            }
        });

        cgLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "CG");
                startActivity(intent);
            }
        });

        // Same pattern, with "DS" as the value.
        dsLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "DS");
                startActivity(intent);
            }
        });

        mpLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "MP");
                startActivity(intent);
            }
        });

        // Last of the ten rows; adding another means a new field, a findViewById call and a
        // listener like this one.
        dmLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                intent = new Intent(MainActivity.this, GK.class);
                intent.putExtra("subject", "DM");
                startActivity(intent);
            }
        });
    }
}
