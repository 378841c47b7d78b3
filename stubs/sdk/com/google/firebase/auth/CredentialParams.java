// Stand-in for the sign-in SDK's CredentialParams: a parcelable argument of FirebaseAuthService;
// the callers set none of its fields.
package com.google.firebase.auth;

import gms.internal.firebase.auth.api.model.EmptyParcelable;

public class CredentialParams extends EmptyParcelable {
}
