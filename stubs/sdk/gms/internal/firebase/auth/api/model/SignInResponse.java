// Stand-in for the sign-in SDK's SignInResponse: the backend's answer to a sign-in, either a
// multi-factor challenge or the tokens of the signed-in user.
package gms.internal.firebase.auth.api.model;

public interface SignInResponse {
    boolean needsMultiFactor();

    String getMfaPendingCredential();

    String getMfaInfo();

    String getRefreshToken();

    String getIdToken();

    long getExpiresIn();

    String getRawUserInfo();
}
