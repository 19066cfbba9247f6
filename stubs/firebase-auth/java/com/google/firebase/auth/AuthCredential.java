package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthCredential (firebase-auth is not served on Maven
 * Central): the credential of one provider.
 */
public abstract class AuthCredential {
}
