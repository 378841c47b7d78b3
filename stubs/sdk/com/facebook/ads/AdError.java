// Stand-in for the Audience Network SDK's com.facebook.ads.AdError: the error a failed load reports;
// the stand-in reports only NO_FILL (code 1001 in the SDK).
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
