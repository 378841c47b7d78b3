/*
 * Handles the reply to a sign-in exchange. A reply that needs a second factor goes to the result
 * callback as a multi-factor result. Any other success becomes a bearer TokenResponse that
 * AuthController uses to finish sign-in. An error string becomes a Status.
 */
package com.google.firebase.auth.j0.a;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.internal.StatusUtils;

import gms.internal.firebase.auth.api.model.MultiFactorRequiredResult;
import gms.internal.firebase.auth.api.model.SignInResponse;
import gms.internal.firebase.auth.api.model.TokenResponse;

final class TokenExchangeCallback implements ResponseCallback<SignInResponse> {

  private final AuthController authController;
  private final AuthResultCallback resultCallback;

  TokenExchangeCallback(AuthController authController, AuthResultCallback resultCallback) {
    this.authController = authController;
    this.resultCallback = resultCallback;
  }

  @Override
  public final void onSuccess(SignInResponse response) {
    // This branch returns early, so no token is built and completeSignIn is not reached.
    if (response.needsMultiFactor()) {
      MultiFactorRequiredResult multiFactorResult =
          new MultiFactorRequiredResult(
              response.getMfaPendingCredential(), response.getMfaInfo(), null);
      this.resultCallback.onMultiFactorRequired(multiFactorResult);
      return;
    }
    // expiresIn is boxed to Long, and the token type is fixed to "Bearer" for every
    // non-multi-factor success.
    TokenResponse token =
        new TokenResponse(
            response.getRefreshToken(),
            response.getIdToken(),
            Long.valueOf(response.getExpiresIn()),
            "Bearer");
    this.authController.completeSignIn(
        token, null, null, response.getRawUserInfo(), null, this.resultCallback, this);
  }

  @Override
  public final void onFailure(String str) {
    Status status = StatusUtils.fromError(str);
    this.resultCallback.onError(status);
  }
}
