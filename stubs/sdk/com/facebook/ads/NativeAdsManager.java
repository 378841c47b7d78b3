// Stand-in for the Audience Network SDK's com.facebook.ads.NativeAdsManager: loads a number of native
// ads for a placement. No ad service is reached: loadAds reports AdError.NO_FILL to the listener,
// posted to the main looper, and nextNativeAd() has none to give.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        if (listener == null)
            return;
        final Listener current = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onAdError(AdError.NO_FILL);
            }
        });
    }

    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
