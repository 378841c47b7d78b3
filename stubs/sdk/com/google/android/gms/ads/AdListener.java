// Stand-in for play-services-ads' com.google.android.gms.ads.AdListener (SDK 19.x): the callbacks
// of a banner, an interstitial or an AdLoader. No ad service is reached here, so loads end in
// onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
