// A plain stand-in for the ad service's banner, not the real SDK: an empty view whose load only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // Logs only; the real SDK fetches ads.
        Log.i("AdView", "loadAd " + adUnitId + " width " + adSize.width);
    }

    public void destroy() {
        Log.i("AdView", "destroy " + adUnitId);
    }
}
