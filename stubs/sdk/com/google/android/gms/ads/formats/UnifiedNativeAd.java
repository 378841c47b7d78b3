// Stand-in for play-services-ads' com.google.android.gms.ads.formats.UnifiedNativeAd (SDK 19.x)
// under the names the app calls: e getHeadline, c getBody, d getCallToAction, f getIcon, h getPrice,
// j getStore, i getStarRating, b getAdvertiser, a destroy. The AdLoader stand-in loads none.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String e();

    public abstract String c();

    public abstract String d();

    public abstract NativeAd.Image f();

    public abstract String h();

    public abstract String j();

    public abstract Double i();

    public abstract String b();

    public abstract void a();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
