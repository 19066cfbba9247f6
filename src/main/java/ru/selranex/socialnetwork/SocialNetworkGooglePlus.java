/*
 * Signs the user in with Google through GoogleApiClient and the GoogleSignInApi, then fetches an
 * OAuth token and passes it with the email to the SocialNetworkListener. showAuthorization
 * disconnects any previous session and launches the sign-in intent with RC_SIGN_IN.
 * handleActivityResult decodes the returned intent, maps failures to cancel or error, and on
 * success fetches the token on a new thread. After each success the client is connected and its
 * default account cleared once. mNeedToClearDefaultAccount and a connection callback registered at
 * most once coordinate this, so a later showAuthorization prompts for an account again. logOut
 * clears any pending default account and disconnects.
 */
package ru.selranex.socialnetwork;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import ru.selranex.logging.Log;

class SocialNetworkGooglePlus extends SocialNetwork implements GoogleApiClient.ConnectionCallbacks{

    private static final String TAG = "Grym/SocNetGooglePlus";
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * Request code shared by startActivityForResult in showAuthorization and the check in
     * handleActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Set to true after each successful sign-in and reset just before clearing, so each sign-in
     * clears the default account at most once.
     */
    private boolean mNeedToClearDefaultAccount = true;
    /**
     * Guards registerConnectionCallbacks so this object is added as a connection callback only
     * once.
     */
    private boolean mCallbackRegistered = false;


    public SocialNetworkGooglePlus(Activity activity)
    {
        super(activity);

        // If building fails, mGoogleApiClient stays null. Later calls then throw inside their try
        // blocks, where those errors are caught.
        try {
            // Requests the id, email and profile, plus the three scopes that the token request
            // below repeats.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestEmail()
                    .requestProfile()
                    .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"),
                            new Scope("profile"),
                            new Scope("email"))
                    .build();
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }
        catch (Throwable t)
        {
            Log.e(TAG, "Failed to create Google API client: ", t);
        }
    }

    /**
     * The flag is cleared before clearDefaultAccountAndReconnect, so the onConnected that follows
     * the reconnect finds it false and does not clear again in a loop.
     */
    private void clearDefaultAccountIfNeeded() {
        try {
            if (mNeedToClearDefaultAccount) {
                Log.d("Grym/SocNetGooglePlus", "onConnected: clearing default account.");
                mNeedToClearDefaultAccount = false;
                mGoogleApiClient.clearDefaultAccountAndReconnect();
            }
        }
        catch (Throwable ex) {
            Log.e(TAG, "clearDefaultAccountIfNeeded error: " + ex);
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "handleActivityResult");

        // Intents with any other request code are left for other handlers by returning false.
        if (requestCode != RC_SIGN_IN) {
            Log.i(TAG, "handleActivityResult: wrong requestCode");
            return false;
        }

        final SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
        // Without a listener the result is not consumed, so there is nobody to report to.
        if (socialNetworkListener == null) {
            Log.w(TAG, "handleActivityResult: no socialNetworkListener!");
            return false;
        }

        try {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result == null) {
                Log.i(TAG, "handleActivityResult: signin result is null!");
                return false;
            }

            if (result.isSuccess()) {
                Log.i(TAG, "handleActivityResult: success...");
                final GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
                if (googleSignInAccount != null) {
                    // GoogleAuthUtil.getToken blocks on the network and may not run on the main
                    // thread. As a result, login and error from this thread reach the listener off
                    // the UI thread.
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.i(TAG, "handleActivityResult => thread run");
                                final String email = googleSignInAccount.getEmail();
                                // Builds an account of type "com.google" from the signed-in email.
                                // The oauth2 scope string lists the same scopes requested in the
                                // constructor.
                                Account account = new Account(email, "com.google");
                                String token = GoogleAuthUtil.getToken(
                                        getActivity().getApplicationContext(),
                                        account,
                                        "oauth2:https://www.googleapis.com/auth/plus.login profile email");
                                socialNetworkListener.login(token, "", email);
                            } catch (Throwable ex) {
                                Log.e(TAG, "Error", ex);
                                socialNetworkListener.error(ex.toString());
                            }
                        }
                    });
                    // handleActivityResult returns true before the token fetch finishes, and the
                    // listener hears the outcome later.
                    t.start();

                    // Clear the default account once the client is connected.
                    try {
                        mNeedToClearDefaultAccount = true;
                        if (!mCallbackRegistered) {
                            mCallbackRegistered = true;
                            mGoogleApiClient.registerConnectionCallbacks(this);
                        }
                        // If the client is already connected, the account is cleared now.
                        // Otherwise connect() is called, unless a connection is already in
                        // progress, and onConnected does the clearing.
                        if (mGoogleApiClient.isConnected()) {
                            clearDefaultAccountIfNeeded();
                        } else {
                            if (!mGoogleApiClient.isConnecting()) {
                                mGoogleApiClient.connect();
                            }
                        }
                    } catch (Throwable t2) {
                        Log.e(TAG, "Signing in: client connection failed: ", t2);
                    }
                } else {
                    Log.i(TAG, "handleActivityResult signin account is null!");
                    socialNetworkListener.error("Google SignIn Account not found");
                }
            }
            else {
                Log.i(TAG, "handleActivityResult: no success :(");
                Status status = result.getStatus();
                String statusMessage = status.getStatusMessage();
                Log.i(TAG, "Google signin result status: " + status.toString());
                // A canceled status, or any failure without a status message, counts as a cancel.
                // For example, a failed result whose getStatusMessage() is null calls cancel, not
                // error.
                if (status.isCanceled() || statusMessage == null){
                    socialNetworkListener.cancel();
                } else {
                    socialNetworkListener.error(statusMessage);
                }
            }

        } catch(Throwable e) {
            Log.e(TAG, "Error: ", e);

            // Unexpected exceptions are reported, and false marks the intent as unhandled.
            socialNetworkListener.error(e.toString());

            return false;
        }

        // True means the sign-in intent was consumed, including the failure paths already reported
        // through cancel or error.
        return true;
    }


    @Override
    public void logOut()
    {
        Log.i(TAG, "logOut");
        try {
            // Only a connected client is disconnected, after any pending default-account clear has
            // run.
            if (mGoogleApiClient.isConnected()) {
                clearDefaultAccountIfNeeded();
                Log.i(TAG, "logOut: disconnecting...");
                mGoogleApiClient.disconnect();
            } else {
                Log.i(TAG, "logOut: was not connected.");
            }
        } catch (Throwable t) {
            Log.e(TAG, "Logout error: ", t);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs after the connect started in handleActivityResult and after each reconnect.
        // mNeedToClearDefaultAccount decides whether anything is cleared.
        clearDefaultAccountIfNeeded();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void showAuthorization()
    {
        try {
            Log.i(TAG, "showAuthorization");
            logOut();
            // The intent comes from the client built in the constructor; the result returns to
            // handleActivityResult under RC_SIGN_IN.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
        }
        catch (Throwable ex)
        {
            Log.e(TAG, "Error: ", ex);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.error(ex.toString());
        }
    }

}
