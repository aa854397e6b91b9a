// A plain stand-in for the ad service's banner size, not the real SDK: only its width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
                                                                            int width) {
        return new AdSize(width);
    }
}
