/*
 * Stand-in for the ad SDK's banner view (com.google.ads), which is not rebuilt here.
 * An empty View: it takes its place in the layout and never loads or shows an ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
