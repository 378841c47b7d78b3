/*
 * Adapts c3 callbacks to a j1: a failure message becomes a Status passed to j1.b, and a success
 * object becomes an lc handed to b.
 */
package com.google.firebase.auth.j0.a;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.internal.h_2;

import i.d.b.a.e.g.cd;
import i.d.b.a.e.g.lc;

final class n_2 implements c3 {
    private final j1 a;
    private final b b_3;

    n_2(b authController, j1 authResultCallback) {
        this.b_3 = authController;
        this.a = authResultCallback;
    }

    @Override // com.google.firebase.auth.j0.a.c3
    public final void f(String message) {
        Status status = h_2.a(message);
        this.a.b(status);
    }

    @Override // com.google.firebase.auth.j0.a.c3
    public final void b(Object obj) {
        cd response = (cd) obj;
        // The last lc value is always "Bearer"; Boolean.TRUE and this adapter go along to b.
        b.access$1100(this.b_3, new lc(response.c(), response.a(), Long.valueOf(response.d()), "Bearer"), null, null, Boolean.TRUE, null, this.a, this);
    }
}
