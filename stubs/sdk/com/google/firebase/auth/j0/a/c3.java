// Stand-in for the sign-in SDK's c3 (R8 name of ResponseCallback, untyped): b is onSuccess and f
// is onFailure.
package com.google.firebase.auth.j0.a;

interface c3 extends ResponseCallback<Object> {
    void f(String message);

    void b(Object response);

    @Override
    default void onSuccess(Object response) {
        b(response);
    }

    @Override
    default void onFailure(String message) {
        f(message);
    }
}
