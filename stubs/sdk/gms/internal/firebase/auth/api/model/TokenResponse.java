// Stand-in for the sign-in SDK's TokenResponse: what a completed sign-in hands to its callbacks.
// No code here reads the tokens, so it keeps none.
package gms.internal.firebase.auth.api.model;

public class TokenResponse {

    public TokenResponse(String refreshToken, String idToken, Long expiresIn, String tokenType) {
    }
}
