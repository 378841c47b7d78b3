// Stand-in for the sign-in SDK's e (R8 name): the phone credential that n1 passes on;
// nothing reads it here.
package com.google.firebase.auth;

public interface e {
}
