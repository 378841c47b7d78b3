// Stand-in for OneSignal's com.onesignal.OneSignal (SDK 3.x): keeps whether this device is
// subscribed to push notifications; no push service is reached.
package com.onesignal;

public class OneSignal {

    private static boolean subscribed = true;

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }
}
