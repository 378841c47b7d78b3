// Stand-in for the sign-in SDK's b0 (R8 name): a credential that n1 passes on;
// nothing reads it here.
package com.google.firebase.auth;

public interface b0 {
}
