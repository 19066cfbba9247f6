package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served on Maven
 * Central): the credential a sign-in gave.
 */
public interface AuthResult {
    AuthCredential getCredential();
}
