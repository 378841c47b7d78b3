/*
 * Passes a user-info reply unchanged to the result callback, and turns a failure string into a
 * Status for its error path.
 */
package com.google.firebase.auth.j0.a;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.internal.StatusUtils;

import gms.internal.firebase.auth.api.model.UserInfoResponse;

final class UserInfoCallback implements ResponseCallback<UserInfoResponse> {

  private final AuthResultCallback resultCallback;

  UserInfoCallback(AuthController authController, AuthResultCallback resultCallback) {
    this.resultCallback = resultCallback;
  }

  @Override
  public final void onSuccess(UserInfoResponse response) {
    this.resultCallback.onUserInfo(response);
  }

  @Override
  public final void onFailure(String str) {
    // StatusUtils.fromError maps the raw error string to a Status, the same conversion
    // TokenExchangeCallback uses.
    Status status = StatusUtils.fromError(str);
    this.resultCallback.onError(status);
  }
}
