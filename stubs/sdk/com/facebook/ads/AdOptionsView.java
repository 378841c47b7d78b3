// Stand-in for the Audience Network SDK's com.facebook.ads.AdOptionsView: the AdChoices icon shown
// beside a native ad; here an empty row.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
