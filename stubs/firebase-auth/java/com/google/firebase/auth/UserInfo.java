package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's UserInfo (firebase-auth is not served on Maven Central):
 * a user's profile as one provider knows it.
 */
public interface UserInfo {
    String getDisplayName();

    String getEmail();
}
