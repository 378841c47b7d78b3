// Stand-in for the sign-in SDK's a2 (R8 name): the service-side face of the auth service, one
// abstract method per request, each taking the binder callbacks (v1) last. n1 implements it.
package com.google.firebase.auth.j0.a;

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
import i.d.b.a.e.g.h9;
import i.d.b.a.e.g.ia;
import i.d.b.a.e.g.j9;
import i.d.b.a.e.g.ka;
import i.d.b.a.e.g.l9;
import i.d.b.a.e.g.ma;
import i.d.b.a.e.g.md;
import i.d.b.a.e.g.n9;
import i.d.b.a.e.g.oa;
import i.d.b.a.e.g.p9;
import i.d.b.a.e.g.qa;
import i.d.b.a.e.g.r9;
import i.d.b.a.e.g.s8;
import i.d.b.a.e.g.sa;
import i.d.b.a.e.g.t9;
import i.d.b.a.e.g.u8;
import i.d.b.a.e.g.ua;
import i.d.b.a.e.g.v9;
import i.d.b.a.e.g.w8;
import i.d.b.a.e.g.wa;
import i.d.b.a.e.g.wc;
import i.d.b.a.e.g.x9;
import i.d.b.a.e.g.y8;
import i.d.b.a.e.g.ya;
import i.d.b.a.e.g.z9;

abstract class a2 {
    public abstract void A1(u8 request, v1 firebaseAuthCallbacks);

    public abstract void A3(s8 request, v1 firebaseAuthCallbacks);

    public abstract void B1(String value, v1 firebaseAuthCallbacks);

    public abstract void B4(String value, v1 firebaseAuthCallbacks);

    public abstract void B6(y8 request, v1 firebaseAuthCallbacks);

    public abstract void B7(String value, v1 firebaseAuthCallbacks);

    public abstract void E1(b9 request, v1 firebaseAuthCallbacks);

    public abstract void E6(f9 request, v1 firebaseAuthCallbacks);

    public abstract void F1(x9 request, v1 firebaseAuthCallbacks);

    public abstract void F2(String value, v1 firebaseAuthCallbacks);

    public abstract void G2(String first, String second, String third, v1 firebaseAuthCallbacks);

    public abstract void G8(ga request, v1 firebaseAuthCallbacks);

    public abstract void I9(String value, v1 firebaseAuthCallbacks);

    public abstract void J1(ea request, v1 firebaseAuthCallbacks);

    public abstract void K1(ab request, v1 firebaseAuthCallbacks);

    public abstract void K8(wc request, v1 firebaseAuthCallbacks);

    public abstract void L1(b0 credential, v1 firebaseAuthCallbacks);

    public abstract void L3(v9 request, v1 firebaseAuthCallbacks);

    public abstract void L5(t9 request, v1 firebaseAuthCallbacks);

    public abstract void L6(ia request, v1 firebaseAuthCallbacks);

    public abstract void N3(ca request, v1 firebaseAuthCallbacks);

    public abstract void P1(md data, v1 firebaseAuthCallbacks);

    public abstract void P5(wa request, v1 firebaseAuthCallbacks);

    public abstract void Q3(ya request, v1 firebaseAuthCallbacks);

    public abstract void Q9(r9 request, v1 firebaseAuthCallbacks);

    public abstract void S5(cb request, v1 firebaseAuthCallbacks);

    public abstract void T3(String first, String second, v1 firebaseAuthCallbacks);

    public abstract void T9(ua request, v1 firebaseAuthCallbacks);

    public abstract void U3(eb request, v1 firebaseAuthCallbacks);

    public abstract void V2(String value, a settings, v1 firebaseAuthCallbacks);

    public abstract void W9(String value, a settings, v1 firebaseAuthCallbacks);

    public abstract void Y4(String first, String second, v1 firebaseAuthCallbacks);

    public abstract void Y8(String first, String second, v1 firebaseAuthCallbacks);

    public abstract void Z3(String value, v1 firebaseAuthCallbacks);

    public abstract void b7(v1 firebaseAuthCallbacks);

    public abstract void c3(p9 request, v1 firebaseAuthCallbacks);

    public abstract void d7(String value, v1 firebaseAuthCallbacks);

    public abstract void e2(String value, a settings, v1 firebaseAuthCallbacks);

    public abstract void f8(String first, String second, v1 firebaseAuthCallbacks);

    public abstract void f9(j9 request, v1 firebaseAuthCallbacks);

    public abstract void g5(String value, md data, v1 firebaseAuthCallbacks);

    public abstract void h2(h9 request, v1 firebaseAuthCallbacks);

    public abstract void h3(sa request, v1 firebaseAuthCallbacks);

    public abstract void h5(n9 request, v1 firebaseAuthCallbacks);

    public abstract void h8(String value, i0 profile, v1 firebaseAuthCallbacks);

    public abstract void j9(String value, v1 firebaseAuthCallbacks);

    public abstract void l2(ka request, v1 firebaseAuthCallbacks);

    public abstract void l8(String value, v1 firebaseAuthCallbacks);

    public abstract void m5(qa request, v1 firebaseAuthCallbacks);

    public abstract void n5(e credential, v1 firebaseAuthCallbacks);

    public abstract void o9(ma request, v1 firebaseAuthCallbacks);

    public abstract void p1(String first, String second, v1 firebaseAuthCallbacks);

    public abstract void p7(l9 request, v1 firebaseAuthCallbacks);

    public abstract void q3(String value, v1 firebaseAuthCallbacks);

    public abstract void q7(String value, b0 credential, v1 firebaseAuthCallbacks);

    public abstract void s6(String value, v1 firebaseAuthCallbacks);

    public abstract void v2(String first, String second, v1 firebaseAuthCallbacks);

    public abstract void v7(oa request, v1 firebaseAuthCallbacks);

    public abstract void w8(w8 request, v1 firebaseAuthCallbacks);

    public abstract void x8(d9 request, v1 firebaseAuthCallbacks);

    public abstract void z8(z9 request, v1 firebaseAuthCallbacks);
}
