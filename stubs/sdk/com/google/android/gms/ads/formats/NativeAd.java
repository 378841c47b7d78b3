// Stand-in for play-services-ads' com.google.android.gms.ads.formats.NativeAd (SDK 19.x), only for
// its Image type: a() is getDrawable().
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable a();
    }
}
