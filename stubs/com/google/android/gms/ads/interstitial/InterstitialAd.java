// A plain stand-in for the ad service's interstitial, not the real SDK: loading always succeeds
// at once, with no network, and showing only logs.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        // Succeeds synchronously, never failing, unlike the network-bound SDK.
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "show on " + activity.getLocalClassName());
    }
}
