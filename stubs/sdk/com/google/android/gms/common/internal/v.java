// Stand-in for com.google.android.gms.common.internal.v, play-services-basement's Preconditions
// under its R8 name: k and g hand on to checkNotNull and checkNotEmpty.
package com.google.android.gms.common.internal;

public final class v {
    private v() {
    }

    public static <T> T k(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static String g(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
