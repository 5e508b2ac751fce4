/*
 * Stand-in for the sign-in SDK's entry point, which no registry serves here. Sign-in is a service
 * that is not rebuilt: nobody is ever signed in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Works without an initialized default app in this stub, unlike Firebase, whose getInstance
     * throws then.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user; null, as nobody signs in here. */
    public FirebaseUser getCurrentUser() {
        return null;
    }
}
