// Stand-in for the sign-in SDK's i0 (R8 name): the profile that n1 passes on;
// nothing reads it here.
package com.google.firebase.auth;

public interface i0 {
}
