/*
 * Implements the a2 operations by checking each request's fields and forwarding them to the b held
 * in c, with the caller's v1 wrapped in a new j1 that also carries the shared static e. Deprecated
 * overloads only pack loose arguments into a request object and call the matching request-based
 * method, so the checks and the forwarding live in one place. N3, T9 and h3 also consult the h3
 * helper held in d, keyed by a string from the request: they may hand the j1 to d.d and stop, or
 * call d.k and go on, and then register through d.f and send with the callback that d.i returns.
 */
package com.google.firebase.auth.j0.a;

import android.content.Context;

import com.google.android.gms.common.internal.v;
import com.google.firebase.auth.a;
import com.google.firebase.auth.b0;
import com.google.firebase.auth.e;
import com.google.firebase.auth.i0;

import i.d.b.a.e.g.ab;
import i.d.b.a.e.g.b9;
import i.d.b.a.e.g.ca;
import i.d.b.a.e.g.cb;
import i.d.b.a.e.g.d9;
import i.d.b.a.e.g.ea;
import i.d.b.a.e.g.eb;
import i.d.b.a.e.g.f9;
import i.d.b.a.e.g.ga;
import i.d.b.a.e.g.gc;
import i.d.b.a.e.g.gd;
import i.d.b.a.e.g.h9;
import i.d.b.a.e.g.ia;
import i.d.b.a.e.g.id;
import i.d.b.a.e.g.j9;
import i.d.b.a.e.g.ka;
import i.d.b.a.e.g.l9;
import i.d.b.a.e.g.ma;
import i.d.b.a.e.g.mb;
import i.d.b.a.e.g.md;
import i.d.b.a.e.g.n9;
import i.d.b.a.e.g.nd;
import i.d.b.a.e.g.oa;
import i.d.b.a.e.g.p9;
import i.d.b.a.e.g.qa;
import i.d.b.a.e.g.r9;
import i.d.b.a.e.g.s8;
import i.d.b.a.e.g.sa;
import i.d.b.a.e.g.t9;
import i.d.b.a.e.g.u8;
import i.d.b.a.e.g.ua;
import i.d.b.a.e.g.ub;
import i.d.b.a.e.g.v9;
import i.d.b.a.e.g.w8;
import i.d.b.a.e.g.wa;
import i.d.b.a.e.g.wb;
import i.d.b.a.e.g.wc;
import i.d.b.a.e.g.x9;
import i.d.b.a.e.g.y8;
import i.d.b.a.e.g.ya;
import i.d.b.a.e.g.z9;

public final class n1 extends a2 {
    /**
     * Built once for the class from two fixed tag strings; passed into every j1 this class creates
     * and given g0's message.
     */
    private static final i.d.b.a.c.o.a e = new i.d.b.a.c.o.a("FirebaseAuth", "FirebaseAuthFallback:");
    /**
     * Used only by N3, T9 and h3, which keep their per-key state in it.
     */
    private final h3 d;
    /**
     * Receives every request that gets sent; built in the constructor from an m2 and a z that
     * share one j2 instance.
     */
    private final b c;

    /**
     * The context is checked before value, and both feed m2; the same context also builds the h3
     * kept in d, so both final fields are set before any a2 method can run.
     */
    public n1(Context context, String value) {
        v.k(context);
        j2 j2Instance = j2.c();
        v.g(value);
        m2 m2Instance = new m2(context, value, j2Instance);
        m3 m3Instance = m3.c();
        this.c = new b(m2Instance, new z(m3Instance, j2Instance));
        this.d = new h3(context);
    }

    /**
     * Returns true only when the timeout is positive and the flag is set; otherwise it passes a
     * message to e.h and returns false. Example: 0 with true gives false, while 60000 with true
     * gives true, so the caller adds an mb to its outgoing request.
     */
    private static boolean g0(long timeoutMillis, boolean appendAppHash) {
        if (timeoutMillis > 0 && appendAppHash) {
            return true;
        }
        e.h("App hash will not be appended to the request.");
        return false;
    }

    /**
     * Both a() and L() go through v.g before c.F receives them; T3 builds the u8 from two loose
     * strings.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void A1(u8 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.g(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.F(request.a(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    public final void A3(s8 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.k(firebaseAuthCallbacks);
        this.c.N(request.a(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Passes null settings through e2 to F1, so the x9 is built without settings.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void B1(String value, v1 firebaseAuthCallbacks) {
        e2(value, null, firebaseAuthCallbacks);
    }

    /**
     * Wraps value in a y8 whose second field is null and reuses B6's checks.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void B4(String value, v1 firebaseAuthCallbacks) {
        B6(new y8(value, null), firebaseAuthCallbacks);
    }

    /**
     * Only a() goes through v.g; L() is forwarded to c.S without a check here.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void B6(y8 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.k(firebaseAuthCallbacks);
        this.c.S(request.a(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Wraps value in a ka with a null second field; l2 does the checks and builds the nd.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void B7(String value, v1 firebaseAuthCallbacks) {
        l2(new ka(value, null), firebaseAuthCallbacks);
    }

    /**
     * Checks a() and L() with v.g but forwards Q() as given; Y8 reaches here with a b9 built with
     * a null third argument.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void E1(b9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.g(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.L(request.a(), request.L(), request.Q(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Single-string request sent through c.R; F2 builds the f9 from a bare string.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void E6(f9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.k(firebaseAuthCallbacks);
        this.c.R(request.a(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    public final void F1(x9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.k(firebaseAuthCallbacks);
        this.c.A(request.a(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void F2(String value, v1 firebaseAuthCallbacks) {
        E6(new f9(value), firebaseAuthCallbacks);
    }

    /**
     * Packs three strings into a p9 in the same order; c3 checks all three with v.g.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void G2(String first, String second, String third, v1 firebaseAuthCallbacks) {
        c3(new p9(first, second, third), firebaseAuthCallbacks);
    }

    /**
     * No field of the request goes through v.g here; a() is forwarded to c.J as is, and b7 reaches
     * this method with a ga built from null.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void G8(ga request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(firebaseAuthCallbacks);
        this.c.J(request.a(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Routes through V2 with null settings, so V2 substitutes a.a0() before calling d0(1) on it.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void I9(String value, v1 firebaseAuthCallbacks) {
        V2(value, null, firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    public final void J1(ea request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(firebaseAuthCallbacks);
        this.c.T(request.a(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    public final void K1(ab request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.g(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.U(request.a(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Wraps the wc in a ca so the call takes N3's keyed path through d.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void K8(wc request, v1 firebaseAuthCallbacks) {
        N3(new ca(request), firebaseAuthCallbacks);
    }

    /**
     * Wraps the credential in a qa with a null second field; m5 converts it with d3.a before
     * sending.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void L1(b0 credential, v1 firebaseAuthCallbacks) {
        m5(new qa(credential, null), firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    public final void L3(v9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.k(firebaseAuthCallbacks);
        this.c.P(request.a(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Checks the callbacks first, then the request, its credential and its value, and only then
     * converts the credential with d3.a; c.h gets null as its first argument.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void L5(t9 request, v1 firebaseAuthCallbacks) {
        v.k(firebaseAuthCallbacks);
        v.k(request);
        b0 credential = request.L();
        v.k(credential);
        String value = request.a();
        v.g(value);
        this.c.h(null, value, d3.a(credential), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Only L() is checked and forwarded; c.f gets null as its first argument.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void L6(ia request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.f(null, request.L(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Keyed by innerRequest.Q(). If d.g(key) is true and S() is false, the j1 goes to d.d and
     * nothing is sent; if S() is true, d.k(key) runs and the request is sent again. When g0
     * allows, an mb built from d.a() is set on innerRequest, which changes the object the caller
     * passed in. d.f records the key with the timeout and flag before c.m is called, and c.m gets
     * the callback returned by d.i, not the bare j1.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void N3(ca request, v1 firebaseAuthCallbacks) {
        v.k(firebaseAuthCallbacks);
        v.k(request);
        wc innerRequest = (wc) v.k(request.L());
        String key = innerRequest.Q();
        j1 authResultCallback = new j1(firebaseAuthCallbacks, e);
        if (this.d.g(key)) {
            if (!innerRequest.S()) {
                this.d.d(authResultCallback, key);
                return;
            }
            this.d.k(key);
        }
        // Read once and used for both g0 and d.f, so the two see the same values.
        long timeoutMillis = innerRequest.R();
        boolean appendAppHash = innerRequest.Z();
        if (g0(timeoutMillis, appendAppHash)) {
            innerRequest.L(new mb(this.d.a()));
        }
        this.d.f(key, authResultCallback, timeoutMillis, appendAppHash);
        this.c.m(innerRequest, this.d.i(authResultCallback, key));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void P1(md data, v1 firebaseAuthCallbacks) {
        L6(new ia(data), firebaseAuthCallbacks);
    }

    /**
     * Neither request field is checked here; both go straight to c.V.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void P5(wa request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(firebaseAuthCallbacks);
        this.c.V(request.a(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    public final void Q3(ya request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.k(firebaseAuthCallbacks);
        this.c.M(request.a(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * a() goes through v.g and L() through v.k before c.z; g5 builds the r9 from a string and an
     * md.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void Q9(r9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.k(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.z(request.a(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * The string comes from Q() and the i0 from L(), while h8 passes them to the cb constructor as
     * profile first, value second.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void S5(cb request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.Q());
        v.k(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.C(request.Q(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void T3(String first, String second, v1 firebaseAuthCallbacks) {
        A1(new u8(first, second), firebaseAuthCallbacks);
    }

    /**
     * Same pattern as N3, keyed by request.L().S(): d.g and U() decide between handing the j1 to
     * d.d and returning, or calling d.k and continuing. The id body is built from six request
     * values and gets an mb from d.a() when g0 allows; d.f runs before c.o, and c.o receives the
     * callback from d.i.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void T9(ua request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(firebaseAuthCallbacks);
        String key = request.L().S();
        j1 authResultCallback = new j1(firebaseAuthCallbacks, e);
        if (this.d.g(key)) {
            if (!request.U()) {
                this.d.d(authResultCallback, key);
                return;
            }
            this.d.k(key);
        }
        long timeoutMillis = request.S();
        boolean appendAppHash = request.d0();
        // The key read above is passed again as the third value, so the body and d use the same
        // string.
        id body = id.b(request.Q(), request.L().U(), request.L().S(), request.R(), request.a0(), request.Z());
        if (g0(timeoutMillis, appendAppHash)) {
            body.c(new mb(this.d.a()));
        }
        this.d.f(key, authResultCallback, timeoutMillis, appendAppHash);
        this.c.o(body, this.d.i(authResultCallback, key));
    }

    /**
     * gc.c takes Q(), a() and L() in that order; only the request goes through v.k here.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void U3(eb request, v1 firebaseAuthCallbacks) {
        v.k(request);
        this.c.k(gc.c(request.Q(), request.a(), request.L()), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * A null settings is replaced by a.a0(); in either case d0(1) is applied, so a caller-supplied
     * object is changed before W9 receives it. Example: I9 passes null, so W9 gets a fresh a.a0()
     * with d0(1) set.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void V2(String value, a settings, v1 firebaseAuthCallbacks) {
        if (settings == null) {
            settings = com.google.firebase.auth.a.a0();
        }
        settings.d0(1);
        W9(value, settings, firebaseAuthCallbacks);
    }

    /**
     * Builds a z9 from value and settings with a null third field; z8 forwards a(), L() and Q() to
     * c.B.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void W9(String value, a settings, v1 firebaseAuthCallbacks) {
        z8(new z9(value, settings, null), firebaseAuthCallbacks);
    }

    /**
     * Calls the method w8 with a new instance of the class w8, which checks both strings with v.g.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void Y4(String first, String second, v1 firebaseAuthCallbacks) {
        w8(new w8(first, second), firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void Y8(String first, String second, v1 firebaseAuthCallbacks) {
        E1(new b9(first, second, null), firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void Z3(String value, v1 firebaseAuthCallbacks) {
        p7(new l9(value), firebaseAuthCallbacks);
    }

    /**
     * The callbacks go through v.k here and again in G8; the ga is built from null.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void b7(v1 firebaseAuthCallbacks) {
        v.k(firebaseAuthCallbacks);
        G8(new ga(null), firebaseAuthCallbacks);
    }

    /**
     * All three strings go through v.g before c.O, in the order a(), L(), Q().
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void c3(p9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.g(request.L());
        v.g(request.Q());
        v.k(firebaseAuthCallbacks);
        this.c.O(request.a(), request.L(), request.Q(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void d7(String value, v1 firebaseAuthCallbacks) {
        J1(new ea(value), firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void e2(String value, a settings, v1 firebaseAuthCallbacks) {
        F1(new x9(value, settings), firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void f8(String first, String second, v1 firebaseAuthCallbacks) {
        K1(new ab(first, second), firebaseAuthCallbacks);
    }

    /**
     * Builds a wb from Q() and two values read from L(), then calls c.e with null as its first
     * argument.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void f9(j9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(firebaseAuthCallbacks);
        this.c.e(null, wb.b(request.Q(), request.L().a0(), request.L().R()), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void g5(String value, md data, v1 firebaseAuthCallbacks) {
        Q9(new r9(value, data), firebaseAuthCallbacks);
    }

    /**
     * Q() is both the first value of the ub and a separate argument to c.d.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void h2(h9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(firebaseAuthCallbacks);
        this.c.d(null, ub.c(request.Q(), request.L().a0(), request.L().R(), request.R()), request.Q(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Same pattern as N3 and T9, keyed by request.L() itself: S() decides between d.d-and-return
     * and d.k-and-continue. The gd body is built from five request values, including the key, and
     * gets an mb from d.a() when g0 allows; d.f runs before c.n.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void h3(sa request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(firebaseAuthCallbacks);
        String key = request.L();
        j1 authResultCallback = new j1(firebaseAuthCallbacks, e);
        if (this.d.g(key)) {
            if (!request.S()) {
                this.d.d(authResultCallback, key);
                return;
            }
            this.d.k(key);
        }
        long timeoutMillis = request.R();
        boolean appendAppHash = request.a0();
        gd body = gd.b(request.a(), request.L(), request.Q(), request.Z(), request.U());
        if (g0(timeoutMillis, appendAppHash)) {
            body.c(new mb(this.d.a()));
        }
        this.d.f(key, authResultCallback, timeoutMillis, appendAppHash);
        this.c.n(body, this.d.i(authResultCallback, key));
    }

    /**
     * Only a() goes through v.g; L() and the callbacks are passed on as given, and s6 builds the
     * n9 with a null second field.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void h5(n9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        this.c.Q(request.a(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Puts the i0 first and the string second when building the cb.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void h8(String value, i0 profile, v1 firebaseAuthCallbacks) {
        S5(new cb(profile, value), firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void j9(String value, v1 firebaseAuthCallbacks) {
        Q3(new ya(value), firebaseAuthCallbacks);
    }

    /**
     * Packs a() and L() into an nd and sends that through c.p rather than passing the fields
     * separately.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void l2(ka request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.k(firebaseAuthCallbacks);
        nd body = new nd(request.a(), request.L());
        this.c.p(body, new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void l8(String value, v1 firebaseAuthCallbacks) {
        L3(new v9(value), firebaseAuthCallbacks);
    }

    /**
     * The cast to b0 is applied to the value returned by v.k; d3.a converts the credential, and
     * c.g gets null as its first argument.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void m5(qa request, v1 firebaseAuthCallbacks) {
        v.k(firebaseAuthCallbacks);
        v.k(request);
        b0 credential = (b0) v.k(request.L());
        this.c.g(null, d3.a(credential), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void n5(e credential, v1 firebaseAuthCallbacks) {
        v7(new oa(credential), firebaseAuthCallbacks);
    }

    /**
     * a() and L() go through v.g while Q() does not; v2 builds the ma with a null third value, and
     * c.i gets null as its first argument.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void o9(ma request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.g(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.i(null, request.a(), request.L(), request.Q(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void p1(String first, String second, v1 firebaseAuthCallbacks) {
        x8(new d9(first, second, null), firebaseAuthCallbacks);
    }

    /**
     * The callbacks go through v.k before request.a() goes through v.g.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void p7(l9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(firebaseAuthCallbacks);
        v.g(request.a());
        this.c.D(request.a(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void q3(String value, v1 firebaseAuthCallbacks) {
        A3(new s8(value, null), firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void q7(String value, b0 credential, v1 firebaseAuthCallbacks) {
        L5(new t9(value, credential), firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void s6(String value, v1 firebaseAuthCallbacks) {
        h5(new n9(value, null), firebaseAuthCallbacks);
    }

    @Override // com.google.firebase.auth.j0.a.a2
    @Deprecated
    public final void v2(String first, String second, v1 firebaseAuthCallbacks) {
        o9(new ma(first, second, null), firebaseAuthCallbacks);
    }

    /**
     * L() is checked with v.k and is the only field sent to c.r; n5 wraps a bare e credential in
     * an oa.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void v7(oa request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.k(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.r(request.L(), new j1(firebaseAuthCallbacks, e));
    }

    @Override // com.google.firebase.auth.j0.a.a2
    public final void w8(w8 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.g(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.K(request.a(), request.L(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Checks a() and L() with v.g but not Q(); p1 builds the d9 with a null third value.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void x8(d9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.g(request.L());
        v.k(firebaseAuthCallbacks);
        this.c.G(request.a(), request.L(), request.Q(), new j1(firebaseAuthCallbacks, e));
    }

    /**
     * Only a() goes through v.g; L() and Q() reach c.B unchecked, which is how W9's null third
     * field passes through.
     */
    @Override // com.google.firebase.auth.j0.a.a2
    public final void z8(z9 request, v1 firebaseAuthCallbacks) {
        v.k(request);
        v.g(request.a());
        v.k(firebaseAuthCallbacks);
        this.c.B(request.a(), request.L(), request.Q(), new j1(firebaseAuthCallbacks, e));
    }
}
