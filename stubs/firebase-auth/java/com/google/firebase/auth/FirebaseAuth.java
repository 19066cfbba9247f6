package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Authentication's FirebaseAuth (the firebase-auth library is not served on
 * Maven Central): only the members the app calls. No sign-in provider can be reached here, so a
 * provider sign-in fails with an error and no user is ever signed in.
 */
public class FirebaseAuth {
    private static FirebaseAuth sInstance;

    private FirebaseUser mCurrentUser = null;

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null)
            sInstance = new FirebaseAuth();
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public void signOut() {
        mCurrentUser = null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new FirebaseException(
                "Sign-in with " + provider.getProviderId() + " is not available: no sign-in service here"));
    }
}
