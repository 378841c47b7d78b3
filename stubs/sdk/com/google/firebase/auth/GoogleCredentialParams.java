// Stand-in for the sign-in SDK's GoogleCredentialParams: a parcelable argument of
// FirebaseAuthService; the callers set none of its fields.
package com.google.firebase.auth;

import gms.internal.firebase.auth.api.model.EmptyParcelable;

public class GoogleCredentialParams extends EmptyParcelable {
}
