/*
 * Wraps the Facebook Login SDK's LoginManager singleton and forwards its results to the
 * SocialNetworkListener. The constructor creates a CallbackManager and registers a callback that
 * maps success, cancel and error to login, cancel and error. showAuthorization logs out, then
 * starts a read-permission login. The result comes back to the activity's onActivityResult, which
 * must pass it to handleActivityResult so the CallbackManager can dispatch it to the registered
 * callback. initializeSdk is a static wrapper around the SDK's own initialization.
 */
package ru.selranex.socialnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import ru.selranex.logging.Log;

class SocialNetworkFacebook extends SocialNetwork {

    private static final String TAG = "Grym/SocNetFacebook";

    /**
     * Stays null if creation or registration failed, and then handleActivityResult never claims a
     * result.
     */
    private CallbackManager mFacebookCallbackManager;

    public SocialNetworkFacebook(Activity activity)
    {
        super(activity);

        mFacebookCallbackManager = null;

        try {

            mFacebookCallbackManager = CallbackManager.Factory.create();

            // The callbacks read the listener when they run, not at construction, so a listener
            // set later is still used.
            final SocialNetwork socialNetwork = this;

            LoginManager.getInstance().registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    try {
                        Log.i(TAG, "onSuccess");
                        SocialNetworkListener socialNetworkListener = socialNetwork.getSocialNetworkListener();
                        if (socialNetworkListener == null) {
                            Log.w(TAG, "onSuccess: socialNetworkListener is null!");
                            return;
                        }
                        // Only the access token string is forwarded. The three-argument login
                        // passes empty strings for secret, email, name and phone.
                        socialNetworkListener.login(loginResult.getAccessToken().getToken(), "", "");
                    } catch (Throwable ex) {
                        // Failures while reading the token, for example an absent access token,
                        // are turned into an error report instead of escaping the SDK callback.
                        Log.e(TAG, "FacebookCallback onSuccess exception: ", ex);

                        SocialNetworkListener socialNetworkListener = socialNetwork.getSocialNetworkListener();
                        if (socialNetworkListener != null)
                            socialNetworkListener.error(ex.toString());
                    }
                }

                @Override
                public void onCancel() {
                    Log.i(TAG, "onCancel");
                    SocialNetworkListener socialNetworkListener = socialNetwork.getSocialNetworkListener();
                    if (socialNetworkListener != null)
                        socialNetworkListener.cancel();
                    else
                        Log.w(TAG, "onCancel: socialNetworkListener is null!");
                }

                @Override
                public void onError(FacebookException e) {
                    // SDK login errors are passed to the listener as the exception's string form.
                    Log.e(TAG, "Error: ", e);
                    SocialNetworkListener socialNetworkListener = socialNetwork.getSocialNetworkListener();
                    if (socialNetworkListener != null)
                        socialNetworkListener.error(e.toString());
                    else
                        Log.w(TAG, "onError: socialNetworkListener is null!");
                }
            });
        }
        catch (Throwable ex) {
            // Construction failures are only logged and reported; the object is still usable, with
            // a null callback manager.
            Log.e(TAG, "SocialNetworkFacebook constructor exception: ", ex);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.error(ex.toString());
        }
    }


    /**
     * Initializes the Facebook SDK.
     * @param applicationContext Context passed to sdkInitialize.
     */
    static public void initializeSdk(Context applicationContext)
    {
        Log.i(TAG, "initializeSdk");
        // Delegates directly to FacebookSdk.sdkInitialize with the given context.
        FacebookSdk.sdkInitialize(applicationContext);
        Log.i(TAG, "Initialized successfully");
    }


    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        try {
            Log.i(TAG, "handleActivityResult");
            // Returns true only when the CallbackManager recognises the request code as a Facebook
            // login result, and its callback has then already run.
            if (mFacebookCallbackManager != null && mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }

        }
        catch (FacebookAuthorizationException facebookException) {
            Log.e(TAG, "handleActivityResult Fac ebookAuthorizationException: " + facebookException);
        } catch (Throwable ex) {
            Log.e(TAG, "handleActivityResult other exception: " + ex);
        }
        // Reached when the result is not Facebook's or processing threw; false lets the caller
        // handle the intent elsewhere.
        return false;
    }


    @Override
    public void logOut() {
        try {
            Log.i(TAG, "logOut");
            // Clears the SDK's current login; errors are only logged.
            LoginManager.getInstance().logOut();
        } catch (Throwable ex) {
            Log.e(TAG, "Logout error: ", ex);
        }
    }


    @Override
    public void showAuthorization()
    {
        try {
            Log.i(TAG, "showAuthorization");
            // Logging out first makes each call start a fresh login instead of reusing a cached
            // token.
            logOut();
            // Requests public_profile and email; the result reaches the registered callback only
            // through handleActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email"));
        }
        catch (Throwable ex)
        {
            Log.e(TAG, "showAuthorization exception: ", ex);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.error(ex.toString());
        }
    }
}
