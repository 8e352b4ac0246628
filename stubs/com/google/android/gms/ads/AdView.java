// Stand-in for the Google Mobile Ads SDK's AdView: ad services are not rebuilt here.
// A plain view that a layout inflates; it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty body: nothing is requested or shown, unlike the SDK's AdView, which loads an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
