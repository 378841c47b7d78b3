// Stand-in for the sign-in SDK's ResponseCallback: receives the backend's answer to one request,
// or its error message. c3 is the same callback under its R8 name.
package com.google.firebase.auth.j0.a;

interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(String message);
}
