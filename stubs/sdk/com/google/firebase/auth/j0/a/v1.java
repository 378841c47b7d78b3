// Stand-in for the sign-in SDK's v1 (R8 name): the binder callbacks of a request on the service
// side, which j1 wraps.
package com.google.firebase.auth.j0.a;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import gms.internal.firebase.auth.api.model.MultiFactorRequiredResult;
import gms.internal.firebase.auth.api.model.TokenResponse;
import gms.internal.firebase.auth.api.model.UserInfoResponse;

interface v1 {
    void onToken(TokenResponse token) throws RemoteException;

    void onMultiFactorRequired(MultiFactorRequiredResult result) throws RemoteException;

    void onUserInfo(UserInfoResponse response) throws RemoteException;

    void onFailure(Status status) throws RemoteException;
}
