// Stand-in for the sign-in SDK's m3 (R8 name): a collaborator that n1 hands to z; c makes one.
package com.google.firebase.auth.j0.a;

final class m3 {
    static m3 c() {
        return new m3();
    }
}
