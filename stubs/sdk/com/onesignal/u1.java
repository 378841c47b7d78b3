// Stand-in for OneSignal's com.onesignal.OneSignal (SDK 3.x, R8 name u1) with l1 = setSubscription:
// keeps whether this device is subscribed to push notifications; no push service is reached.
package com.onesignal;

public class u1 {

    private static boolean subscribed = true;

    public static void l1(boolean enable) {
        subscribed = enable;
    }
}
