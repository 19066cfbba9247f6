/*
 * Signs the user in with Apple through Firebase Auth's provider flow and reports the outcome to
 * the SocialNetworkListener. showAuthorization signs out any current Firebase user, then starts an
 * activity-based OAuth sign-in asking for the email and name scopes. The outcome arrives through
 * the returned Task's success and failure listeners, not through onActivityResult. On success, the
 * ID token and access token come from the OAuthCredential, and name and email come from the
 * current FirebaseUser, with its provider entries as a fallback. On failure, the exception text
 * decides between cancel and error.
 */
package ru.selranex.socialnetwork;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;
import java.util.List;

import ru.selranex.logging.Log;

class SocialNetworkApple extends SocialNetwork {

    private static final String TAG = "Grym/SocNetApple";

    /**
     * Obtained once in the constructor and used by logOut and showAuthorization.
     */
    private FirebaseAuth mAuth;

    public SocialNetworkApple(Activity activity)
    {
        super(activity);

        mAuth = null;

        // If getInstance throws, mAuth stays null. Later calls then throw inside their own try
        // blocks, where those errors are caught.
        try {
            mAuth = FirebaseAuth.getInstance();
        }
        catch (Throwable ex) {
            Log.e(TAG, "SocialNetworkApple constructor exception: ", ex);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.error(ex.toString());
        }
    }


    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Always returns false so the caller keeps processing the result, because the Apple
        // sign-in outcome is delivered to the Task listeners registered in showAuthorization.
        Log.i(TAG, "handleActivityResult");
        return false;
    }


    @Override
    public void logOut()
    {
        try {
            Log.i(TAG, "logOut");
            mAuth.signOut();
        }
        catch (Throwable ex) {
            Log.e(TAG, "Logout error: ", ex);
        }
    }


    @Override
    public void showAuthorization()
    {
        try {
            Log.i(TAG, "showAuthorization");

            // Ends any existing Firebase session before a new provider sign-in begins.
            logOut();

            // Read once here and captured by both callbacks, so a listener set after this call is
            // not seen by them.
            final SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            final OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");
            // Double-brace initialization: an anonymous ArrayList subclass whose initializer adds
            // the two scopes.
            provider.setScopes(new ArrayList<String>() {{
                add("email");
                add("name");
            }});

            // Asynchronous: this method returns at once, and one of the two listeners below runs
            // later.
            mAuth.startActivityForSignInWithProvider(getActivity(), provider.build())
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        Log.i(TAG, "onSuccess");

                        // A null credential is reported as an error and the callback stops without
                        // calling login.
                        OAuthCredential credential = (OAuthCredential) authResult.getCredential();
                        if (credential == null) {
                            Log.w(TAG, "Cannot signin credentials is null!");

                            socialNetworkListener.error("Apple SignIn credentials not found");

                            return;
                        }

                        // The ID token is passed as tokenId and the access token as the secret
                        // argument of login.
                        String tokenId = credential.getIdToken();
                        String secret = credential.getAccessToken();

                        String email = "";
                        String name = "";
                        // Phone is never filled in, so login always receives an empty phone string
                        // from this class.
                        String phone = "";

                        // Uses FirebaseAuth.getInstance() rather than mAuth to read the user now
                        // signed in.
                        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                        if (firebaseUser != null)
                        {
                            name = firebaseUser.getDisplayName();
                            email = firebaseUser.getEmail();
                            List<? extends UserInfo> userInfos = firebaseUser.getProviderData();
                            // Fills only the fields still empty from provider entries. For
                            // example, if the user has email "x" but no display name, and the
                            // first entry has name "A", then name becomes "A", both fields are
                            // set, and the loop breaks.
                            for (UserInfo userInfo : userInfos)
                            {
                                if (userInfo == null)
                                    continue;

                                if (TextUtils.isEmpty(name))
                                    name = userInfo.getDisplayName();

                                if (TextUtils.isEmpty(email))
                                    email = userInfo.getEmail();

                                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(email))
                                    break;
                            }
                        }
                        else
                        {
                            Log.i(TAG, "No FirebaseUser");
                        }

                        socialNetworkListener.login(tokenId, secret, email, name, phone);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w(TAG, "onFailure", e);
                        String error = e.toString();
                        // Cancellation and denied permissions are detected by substring matches on
                        // the exception text and reported as cancel; any other text goes to error
                        // unchanged.
                        if (error.contains("operation was canceled") || error.contains("user did not grant your application the permissions"))
                        {
                            socialNetworkListener.cancel();
                        }
                        else
                        {
                            socialNetworkListener.error(error);
                        }
                    }
                });
        }
        catch (Throwable ex)
        {
            // Reached only for synchronous failures here, such as a null mAuth or a builder error.
            // Asynchronous failures go to onFailure instead.
            Log.e(TAG, "showAuthorization exception: ", ex);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.error(ex.toString());
        }
    }
}
