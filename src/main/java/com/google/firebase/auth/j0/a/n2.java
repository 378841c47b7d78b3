/*
 * Receives a ResultT result and its Status in one call.
 */
package com.google.firebase.auth.j0.a;

import com.google.android.gms.common.api.Status;

interface n2<ResultT> {
    void a(ResultT result, Status status);
}
