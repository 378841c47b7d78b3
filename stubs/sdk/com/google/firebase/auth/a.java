// Stand-in for the sign-in SDK's a (R8 name): the e-mail link settings of a request; a0 makes the
// default settings and d0 changes them in place.
package com.google.firebase.auth;

public class a {
    private int value;

    public static a a0() {
        return new a();
    }

    public void d0(int value) {
        this.value = value;
    }
}
