/*
 * Stand-in for the sign-in SDK's user, which no registry serves here.
 */
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract boolean isAnonymous();
}
