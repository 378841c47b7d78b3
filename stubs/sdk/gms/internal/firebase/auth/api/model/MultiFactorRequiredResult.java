// Stand-in for the sign-in SDK's MultiFactorRequiredResult: a sign-in that needs a second factor,
// with its pending credential and the enrolled factors.
package gms.internal.firebase.auth.api.model;

public class MultiFactorRequiredResult {
    private final String pendingCredential;
    private final String mfaInfo;

    public MultiFactorRequiredResult(String pendingCredential, String mfaInfo, String extra) {
        this.pendingCredential = pendingCredential;
        this.mfaInfo = mfaInfo;
    }
}
