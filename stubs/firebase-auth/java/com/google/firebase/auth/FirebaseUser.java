package com.google.firebase.auth;

import java.util.List;

/**
 * Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served on Maven
 * Central): the signed-in user and the profiles of its providers.
 */
public abstract class FirebaseUser implements UserInfo {
    public abstract List<? extends UserInfo> getProviderData();
}
