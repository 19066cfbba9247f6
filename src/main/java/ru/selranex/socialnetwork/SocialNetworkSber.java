/*
 * Signs in with Sber ID through an external login flow and turns its redirect result into a login
 * or error callback. showAuthorization builds the request with a fresh random state value and
 * starts the flow. handleActivityResult accepts only an auth deeplink carrying that same state,
 * clears the state, parses the result and reports it to the listener. logOut holds no session, so
 * it only logs.
 */
package ru.selranex.socialnetwork;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.math.BigInteger;
import java.security.SecureRandom;

import ru.selranex.dgismobile.DeeplinkDetector;
import ru.selranex.dgismobile.R;
import ru.selranex.logging.Log;

import sberlogin.SberLoginManager;
import sberresult.SberLoginResult;

class SocialNetworkSber extends SocialNetwork {
    private static final String TAG = "Grym/SocNetSber";
    private SberLoginManager mSberIdloginManager = null;
    private SberLoginManager.AuthRequest.Builder mSberIDBuilder = null;
    /**
     * Read once from resources and used both in the request and as the second argument of the
     * login callback.
     */
    private String REDIRECT_ID = null;
    private final SecureRandom mRandom = new SecureRandom();
    /**
     * State of the pending request; null before any request and after a matching result is
     * consumed, so later results are then ignored.
     */
    private String mState = null;

    public SocialNetworkSber(final Activity activity)
    {
        super(activity);

        mSberIdloginManager = new SberLoginManager();
        mSberIDBuilder = new SberLoginManager.AuthRequest.Builder();
        REDIRECT_ID = getActivity().getString(R.string.sber_redirect_url);
    }

    @Override
    public void showAuthorization()
    {
        try
        {
            Log.i(TAG, "showAuthorization");
            String clientId = getActivity().getString(R.string.sber_client_id);
            // 130 random bits written in base 32 give at most 26 characters; each call replaces
            // the previous state, so only the newest request's result is accepted.
            mState = new BigInteger(130, mRandom).toString(32);
            Uri uri = mSberIDBuilder.clientId(clientId).scope("openid name mobile email").state(mState).nonce(clientId).redirectUri(REDIRECT_ID).build();
            Activity activity = getActivity();
            mSberIdloginManager.startLogin(activity, uri);

        }
        catch (final Throwable e)
        {
            Log.e(TAG, "Exception in login(): ", e);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.error(e.toString());
        }
    }

    @Override
    public void logOut()
    {
        Log.i(TAG, "logOut");

    }

    @Override
    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        try
        {
            Log.i(TAG, "handleActivityResult");

            if (data == null)
            {
                return false;
            }

            Uri sberIdResultUri = data.getData();
            // Results without a URI, or not recognised as an auth deeplink, return false so the
            // manager offers them to the next network.
            if (sberIdResultUri == null || !DeeplinkDetector.isAuth(sberIdResultUri))
            {
                return false;
            }
            final String expectedState = mState;
            final String receivedState = sberIdResultUri.getQueryParameter("state");
            if (expectedState == null || !expectedState.equals(receivedState))
            {
                Log.w(TAG, "handleActivityResult: state mismatch");
                return false;
            }
            // Cleared before parsing so the same redirect cannot be accepted twice.
            mState = null;
            SberLoginResult result = mSberIdloginManager.parseResult(data);

            // A failure with an empty description reports nothing yet still returns true,
            // consuming the result; a null parse result falls through to false.
            if (result != null) {
                SocialNetworkListener socialNetworkListener = getSocialNetworkListener();

                if (result.isSuccess()) {
                    socialNetworkListener.login(result.getAuthCode(), REDIRECT_ID);
                } else if (!result.getErrorDescription().isEmpty()) {
                    socialNetworkListener.error(result.getErrorDescription());
                }
                return true;
            }
        }
        catch (final Throwable e)
        {
            Log.e(TAG, "Exception in handleActivityResult(): ", e);
        }

        return false;
    }
}
