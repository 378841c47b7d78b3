// Stand-in for the sign-in SDK's z (R8 name): the second collaborator that n1 gives the
// controller. The stand-in controller sends nothing, so it keeps nothing.
package com.google.firebase.auth.j0.a;

final class z {
    z(m3 first, j2 shared) {
    }
}
