// Stand-in for the sign-in SDK's b (R8 name of AuthController), which sends each request to the
// sign-in backend. There is no backend here: it signs nobody in, and answers each request through
// the callback it was given with a failure status naming the request. access$1100 is
// completeSignIn.
package com.google.firebase.auth.j0.a;

import com.google.firebase.auth.a;
import com.google.firebase.auth.b0;
import com.google.firebase.auth.e;
import com.google.firebase.auth.i0;
import com.google.firebase.auth.internal.StatusUtils;

import i.d.b.a.e.g.gc;
import i.d.b.a.e.g.gd;
import i.d.b.a.e.g.id;
import i.d.b.a.e.g.lc;
import i.d.b.a.e.g.md;
import i.d.b.a.e.g.nd;
import i.d.b.a.e.g.ub;
import i.d.b.a.e.g.wb;
import i.d.b.a.e.g.wc;

final class b extends AuthController {
    b(m2 client, z tokenSource) {
    }

    static void access$1100(b controller, lc token, Object first, Object second, Boolean userInfo,
            Object third, j1 resultCallback, c3 source) {
        controller.completeSignIn(token, first, second, userInfo, third, resultCallback, source);
    }

    void A(String value, a settings, AuthResultCallback callback) {
        refuse(callback, "A");
    }

    void B(String value, a settings, String extra, AuthResultCallback callback) {
        refuse(callback, "B");
    }

    void C(String value, i0 profile, AuthResultCallback callback) {
        refuse(callback, "C");
    }

    void D(String value, AuthResultCallback callback) {
        refuse(callback, "D");
    }

    void F(String first, String second, AuthResultCallback callback) {
        refuse(callback, "F");
    }

    void G(String first, String second, String extra, AuthResultCallback callback) {
        refuse(callback, "G");
    }

    void J(String value, AuthResultCallback callback) {
        refuse(callback, "J");
    }

    void K(String first, String second, AuthResultCallback callback) {
        refuse(callback, "K");
    }

    void L(String first, String second, String extra, AuthResultCallback callback) {
        refuse(callback, "L");
    }

    void M(String value, AuthResultCallback callback) {
        refuse(callback, "M");
    }

    void N(String value, String extra, AuthResultCallback callback) {
        refuse(callback, "N");
    }

    void O(String first, String second, String third, AuthResultCallback callback) {
        refuse(callback, "O");
    }

    void P(String value, AuthResultCallback callback) {
        refuse(callback, "P");
    }

    void Q(String value, String extra, AuthResultCallback callback) {
        refuse(callback, "Q");
    }

    void R(String value, AuthResultCallback callback) {
        refuse(callback, "R");
    }

    void S(String value, String extra, AuthResultCallback callback) {
        refuse(callback, "S");
    }

    void T(String value, AuthResultCallback callback) {
        refuse(callback, "T");
    }

    void U(String first, String second, AuthResultCallback callback) {
        refuse(callback, "U");
    }

    void V(String first, String second, AuthResultCallback callback) {
        refuse(callback, "V");
    }

    void d(Object first, ub body, String value, AuthResultCallback callback) {
        refuse(callback, "d");
    }

    void e(Object first, wb body, AuthResultCallback callback) {
        refuse(callback, "e");
    }

    void f(Object first, md data, AuthResultCallback callback) {
        refuse(callback, "f");
    }

    void g(Object first, b0 credential, AuthResultCallback callback) {
        refuse(callback, "g");
    }

    void h(Object first, String value, b0 credential, AuthResultCallback callback) {
        refuse(callback, "h");
    }

    void i(Object first, String value, String second, String extra, AuthResultCallback callback) {
        refuse(callback, "i");
    }

    void k(gc body, AuthResultCallback callback) {
        refuse(callback, "k");
    }

    void m(wc request, AuthResultCallback callback) {
        refuse(callback, "m");
    }

    void n(gd body, AuthResultCallback callback) {
        refuse(callback, "n");
    }

    void o(id body, AuthResultCallback callback) {
        refuse(callback, "o");
    }

    void p(nd body, AuthResultCallback callback) {
        refuse(callback, "p");
    }

    void r(e credential, AuthResultCallback callback) {
        refuse(callback, "r");
    }

    void z(String value, md data, AuthResultCallback callback) {
        refuse(callback, "z");
    }

    private static void refuse(AuthResultCallback callback, String request) {
        callback.onError(StatusUtils.fromError("No sign-in backend for request " + request));
    }
}
