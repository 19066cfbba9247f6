package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's OAuthCredential (firebase-auth is not served on Maven
 * Central): the tokens an OAuth provider gave.
 */
public abstract class OAuthCredential extends AuthCredential {
    public abstract String getIdToken();

    public abstract String getAccessToken();
}
