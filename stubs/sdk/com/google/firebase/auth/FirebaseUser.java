// Stand-in for com.google.firebase.auth.FirebaseUser: the signed-in user, which the stand-in
// FirebaseAuth never has.
package com.google.firebase.auth;

public class FirebaseUser {
}
