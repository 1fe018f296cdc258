/*
 * Robolectric test of the home screen. For each of the ten tiles it checks that the first child
 * shows the subject name, and that a click sends an intent for GK carrying the two-letter code as
 * the subject extra.
 */
package com.lanvivo.asif.compscmcqs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTileShowsItsSubjectAndStartsGKWithItsCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three arrays run in parallel, with index i of each describing one tile. They must
        // keep the same order and length.
        int[] tiles = {R.id.db, R.id.os, R.id.nw, R.id.ca, R.id.ai, R.id.se, R.id.cg, R.id.ds, R.id.mp, R.id.dm};
        String[] codes = {"DB", "OS", "NW", "CA", "AI", "SE", "CG", "DS", "MP", "DM"};
        String[] names = {"Databases", "Operating System", "Networking", "Computer Architecture",
                "Artificial Intelligence", "Software Engineering", "Computer Graphics", "Data Structure",
                "Microprocessor", "Discrete Math"};
        for (int i = 0; i < tiles.length; i++) {
            LinearLayout tile = main.findViewById(tiles[i]);
            assertEquals(names[i], ((TextView) tile.getChildAt(0)).getText().toString());
            tile.performClick();
            // Each click queues one started intent and getNextStartedActivity removes it. The loop
            // therefore always reads the intent of the tile it just clicked.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(GK.class.getName(), started.getComponent().getClassName());
            assertEquals(codes[i], started.getStringExtra("subject"));
        }
    }
}
