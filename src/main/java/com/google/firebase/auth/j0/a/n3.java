/*
 * Holds a timeout, a flag, an initially empty list of j1 objects, two strings, a ScheduledFuture
 * and three booleans that start false.
 */
package com.google.firebase.auth.j0.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

final class n3 {
    final boolean c;
    final List<j1> b;
    String d;
    String e;
    final long a;
    boolean g = false;
    ScheduledFuture<?> f;
    boolean h = false;
    boolean i = false;

    public n3(long timeoutMillis, boolean appendAppHash) {
        this.a = timeoutMillis;
        this.c = appendAppHash;
        this.b = new ArrayList();
    }
}
