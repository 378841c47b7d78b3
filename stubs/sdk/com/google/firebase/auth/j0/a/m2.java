// Stand-in for the sign-in SDK's m2 (R8 name): the backend client that n1 gives the controller.
// The stand-in controller sends nothing, so it keeps nothing.
package com.google.firebase.auth.j0.a;

import android.content.Context;

final class m2 {
    m2(Context context, String value, j2 shared) {
    }
}
