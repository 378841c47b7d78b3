// Stand-in for the sign-in SDK's j1 (R8 name of AuthResultCallback): hands each result on to the
// binder callbacks (v1); b is onError. A callback that cannot be reached is logged.
package com.google.firebase.auth.j0.a;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import gms.internal.firebase.auth.api.model.MultiFactorRequiredResult;
import gms.internal.firebase.auth.api.model.TokenResponse;
import gms.internal.firebase.auth.api.model.UserInfoResponse;

class j1 implements AuthResultCallback {
    private final v1 callbacks;
    private final i.d.b.a.c.o.a logger;

    j1(v1 callbacks, i.d.b.a.c.o.a logger) {
        this.callbacks = callbacks;
        this.logger = logger;
    }

    void b(Status status) {
        onError(status);
    }

    @Override
    public void onToken(TokenResponse token) {
        try {
            callbacks.onToken(token);
        } catch (RemoteException e) {
            logger.e("RemoteException when sending token result.", e);
        }
    }

    @Override
    public void onMultiFactorRequired(MultiFactorRequiredResult result) {
        try {
            callbacks.onMultiFactorRequired(result);
        } catch (RemoteException e) {
            logger.e("RemoteException when sending multi-factor result.", e);
        }
    }

    @Override
    public void onUserInfo(UserInfoResponse response) {
        try {
            callbacks.onUserInfo(response);
        } catch (RemoteException e) {
            logger.e("RemoteException when sending user info result.", e);
        }
    }

    @Override
    public void onError(Status status) {
        try {
            callbacks.onFailure(status);
        } catch (RemoteException e) {
            logger.e("RemoteException when sending failure result.", e);
        }
    }
}
