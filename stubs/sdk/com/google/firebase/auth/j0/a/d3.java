// Stand-in for the sign-in SDK's d3 (R8 name): a converts a credential into the form the
// controller takes, which in this stand-in is the credential itself.
package com.google.firebase.auth.j0.a;

import com.google.firebase.auth.b0;

final class d3 {
    private d3() {
    }

    static b0 a(b0 credential) {
        return credential;
    }
}
