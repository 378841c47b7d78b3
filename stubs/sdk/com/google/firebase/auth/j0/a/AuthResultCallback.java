// Stand-in for the sign-in SDK's AuthResultCallback: receives the outcome of one request. j1 is
// the same callback under its R8 name.
package com.google.firebase.auth.j0.a;

import com.google.android.gms.common.api.Status;

import gms.internal.firebase.auth.api.model.MultiFactorRequiredResult;
import gms.internal.firebase.auth.api.model.TokenResponse;
import gms.internal.firebase.auth.api.model.UserInfoResponse;

interface AuthResultCallback {
    void onToken(TokenResponse token);

    void onMultiFactorRequired(MultiFactorRequiredResult result);

    void onUserInfo(UserInfoResponse response);

    void onError(Status status);
}
