// Stand-in for the sign-in SDK's TokenResponse: the tokens of a completed sign-in.
package gms.internal.firebase.auth.api.model;

public class TokenResponse {
    private final String refreshToken;
    private final String idToken;
    private final Long expiresIn;
    private final String tokenType;

    public TokenResponse(String refreshToken, String idToken, Long expiresIn, String tokenType) {
        this.refreshToken = refreshToken;
        this.idToken = idToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
