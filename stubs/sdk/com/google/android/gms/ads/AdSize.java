// Stand-in for play-services-ads' com.google.android.gms.ads.AdSize (SDK 19.x): the banner size
// AdView takes.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
