// Stand-in for the Audience Network SDK's com.facebook.ads.NativeAd: the assets of one native ad and
// the views it registers for clicks. The NativeAdsManager stand-in loads none.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public abstract class NativeAd {

    public abstract String getAdvertiserName();

    public abstract String getAdBodyText();

    public abstract String getAdSocialContext();

    public abstract boolean hasCallToAction();

    public abstract String getAdCallToAction();

    public abstract String getSponsoredTranslation();

    public abstract void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews);
}
