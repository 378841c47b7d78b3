/*
 * Appends each token, multi-factor result, user info and failure Status it is handed to one list,
 * in the order of arrival, so a test can check both what arrived and its order. failure casts the
 * entry at an index to Status and gives its status message.
 */
package com.google.firebase.auth.j0.a;

import com.google.android.gms.common.api.Status;

import gms.internal.firebase.auth.api.model.MultiFactorRequiredResult;
import gms.internal.firebase.auth.api.model.TokenResponse;
import gms.internal.firebase.auth.api.model.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

/** Binder callbacks that keep every result they are given. */
class RecordingCallbacks implements v1 {
    final List<Object> results = new ArrayList<>();

    j1 wrapped() {
        return new j1(this, new i.d.b.a.c.o.a("FirebaseAuth", "Test:"));
    }

    @Override
    public void onToken(TokenResponse token) {
        results.add(token);
    }

    @Override
    public void onMultiFactorRequired(MultiFactorRequiredResult result) {
        results.add(result);
    }

    @Override
    public void onUserInfo(UserInfoResponse response) {
        results.add(response);
    }

    @Override
    public void onFailure(Status status) {
        results.add(status);
    }

    String failure(int index) {
        // Throws ClassCastException when the entry at that index is not a Status, and
        // IndexOutOfBoundsException when there is no such entry.
        return ((Status) results.get(index)).getStatusMessage();
    }
}
