// Stand-in for the sign-in SDK's j2 (R8 name): a collaborator that n1 hands to both m2 and z;
// c makes one.
package com.google.firebase.auth.j0.a;

final class j2 {
    static j2 c() {
        return new j2();
    }
}
