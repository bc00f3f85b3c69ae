// Stand-in for the Google Mobile Ads banner view, which no reachable registry serves: it shows
// nothing and takes no space.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty: the real banner requests and displays an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
