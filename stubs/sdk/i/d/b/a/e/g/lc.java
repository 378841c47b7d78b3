// Stand-in for the sign-in SDK's lc (R8 name of TokenResponse): the tokens n_2 builds from a token
// response.
package i.d.b.a.e.g;

import gms.internal.firebase.auth.api.model.TokenResponse;

public class lc extends TokenResponse {
    public lc(String refreshToken, String idToken, Long expiresIn, String tokenType) {
        super(refreshToken, idToken, expiresIn, tokenType);
    }
}
