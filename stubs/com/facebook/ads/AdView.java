// Stand-in for the Audience Network SDK's banner (an ad service, not served): a strip of the size's
// height that shows a plain "Ad" placeholder once loaded, with no network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
    }

    public void loadAd() {
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }

    public void destroy() {
        setText(null);
        setBackground(null);
    }
}
