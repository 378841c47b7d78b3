// Stand-in for play-services-ads' com.google.android.gms.ads.AdRequest (SDK 19.x): the request a
// load takes; its Builder's d() is build().
package com.google.android.gms.ads;

public class AdRequest {

    // the code every load of the stand-ins reports: no ad is available
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest d() {
            return new AdRequest();
        }
    }
}
