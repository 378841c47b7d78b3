// Part of the play-services-ads stand-in (no such class in the SDK): answers a load the way the
// ad service answers when it has no ad, onAdFailedToLoad(ERROR_CODE_NO_FILL) posted to the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {

    static void report(final AdListener listener) {
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
