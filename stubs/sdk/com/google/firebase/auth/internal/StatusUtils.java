// Stand-in for the sign-in SDK's StatusUtils: turns an error message into a failure Status.
package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class StatusUtils {
    public static Status fromError(String message) {
        return new Status(CommonStatusCodes.INTERNAL_ERROR, message);
    }
}
