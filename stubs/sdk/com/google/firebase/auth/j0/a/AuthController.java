// Stand-in for the sign-in SDK's AuthController: completes a sign-in once its tokens are in,
// handing the tokens to the result callback. b is the same controller under its R8 name.
package com.google.firebase.auth.j0.a;

import gms.internal.firebase.auth.api.model.TokenResponse;

class AuthController {
    void completeSignIn(TokenResponse token, Object first, Object second, Object userInfo,
            Object third, AuthResultCallback resultCallback, ResponseCallback<?> source) {
        resultCallback.onToken(token);
    }
}
