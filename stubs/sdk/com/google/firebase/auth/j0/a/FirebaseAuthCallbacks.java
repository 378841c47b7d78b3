// Stand-in for the sign-in SDK's FirebaseAuthCallbacks: the callback interface whose binder
// FirebaseAuthServiceProxy sends with each call.
package com.google.firebase.auth.j0.a;

import android.os.IInterface;

interface FirebaseAuthCallbacks extends IInterface {
}
