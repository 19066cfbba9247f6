package ru.selranex.socialnetwork;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import ru.ok.android.sdk.OkAuthListener;
import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.util.OkAuthType;
import ru.ok.android.sdk.util.OkScope;

import ru.selranex.dgismobile.R;
import ru.selranex.logging.Log;

/**
 * Odnoklassniki sign-in through the OK SDK: its auth activity (the OK app or a web view) returns
 * the token through onActivityResult, which must be forwarded to handleActivityResult.
 */
class SocialNetworkOdnoklassniki extends SocialNetwork {

    private static final String TAG = "Grym/SocNetOK";

    private Odnoklassniki mOdnoklassniki = null;
    private String mRedirectUri = null;

    private final OkAuthListener mOkAuthListener = new OkAuthListener() {
        @Override
        public void onSuccess(JSONObject json) {
            Log.i(TAG, "onSuccess");
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener == null) {
                Log.w(TAG, "onSuccess: the listener is null!");
                return;
            }
            socialNetworkListener.login(json.optString("access_token"), json.optString("session_secret_key"), "");
        }

        @Override
        public void onError(String error) {
            Log.i(TAG, "onError: " + error);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.error(error);
        }

        @Override
        public void onCancel(String error) {
            Log.i(TAG, "onCancel: " + error);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.cancel();
        }
    };

    public SocialNetworkOdnoklassniki(Activity activity)
    {
        super(activity);

        // If the SDK can't be created, mOdnoklassniki stays null and later calls throw inside their
        // own try blocks, where those errors are caught.
        try {
            String appId = activity.getString(R.string.ok_app_id);
            mRedirectUri = "okauth://ok" + appId;
            mOdnoklassniki = Odnoklassniki.createInstance(activity.getApplicationContext(), appId,
                    activity.getString(R.string.ok_app_key));
        } catch (Throwable ex) {
            Log.e(TAG, "SocialNetworkOdnoklassniki constructor exception: ", ex);
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        try {
            Log.i(TAG, "handleActivityResult");
            return mOdnoklassniki.isActivityRequestOAuth(requestCode)
                    && mOdnoklassniki.onAuthActivityResult(requestCode, resultCode, data, mOkAuthListener);
        } catch (Throwable ex) {
            Log.e(TAG, "handleActivityResult exception: ", ex);
        }
        return false;
    }

    @Override
    public void logOut()
    {
        try {
            Log.i(TAG, "logOut");
            mOdnoklassniki.clearTokens();
        } catch (Throwable ex) {
            Log.e(TAG, "Logout error: ", ex);
        }
    }

    @Override
    public void showAuthorization()
    {
        try {
            Log.i(TAG, "showAuthorization");
            mOdnoklassniki.requestAuthorization(getActivity(), mRedirectUri, OkAuthType.ANY,
                    OkScope.VALUABLE_ACCESS, OkScope.LONG_ACCESS_TOKEN);
        } catch (Throwable ex) {
            Log.e(TAG, "showAuthorization exception: ", ex);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.error(ex.toString());
        }
    }
}
