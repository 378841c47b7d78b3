// Stand-in for the sign-in SDK's RecoveryEmailRequest: a parcelable argument of
// FirebaseAuthService; the callers set none of its fields.
package gms.internal.firebase.auth.api.model;

public class RecoveryEmailRequest extends EmptyParcelable {
}
