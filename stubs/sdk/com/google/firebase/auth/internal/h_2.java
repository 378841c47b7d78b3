// Stand-in for the sign-in SDK's h_2 (R8 name of StatusUtils): a is fromError.
package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.Status;

public class h_2 extends StatusUtils {
    public static Status a(String message) {
        return fromError(message);
    }
}
