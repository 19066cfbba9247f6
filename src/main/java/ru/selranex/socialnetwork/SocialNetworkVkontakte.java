/*
 * Wraps VK SDK sign-in. showAuthorization drops any current VK session and opens the SDK login
 * with email and offline scopes. The SDK later delivers the outcome through handleActivityResult
 * to the callback held in a field, which forwards it to the listener as login, cancel or error.
 */
package ru.selranex.socialnetwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import ru.selranex.logging.Log;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

/**
 * VK login through the VK SDK; results come back through handleActivityResult into the callback
 * below.
 */
class SocialNetworkVkontakte extends SocialNetwork
{
    private static final String TAG = "Grym/SocNetVK";
    /**
     * Kept as a field so one callback instance serves every activity result; each method catches
     * its own exceptions so none propagate back into the SDK.
     */
    private final VKAuthCallback mVkAccessTokenVKCallback = new VKAuthCallback(){
        @Override
        public void onLogin(VKAccessToken vkAccessToken) {
            try  {
                Log.i(TAG, "onResult");

                SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
                if (null == socialNetworkListener) {
                    Log.w(TAG, "onResult: the listener is null!");
                    return;
                }

                // The token is read through the bundle that save fills, under the nested
                // "vk_access_token" key; if that bundle is missing, the exception below reports an
                // error to the listener.
                Bundle outBundle = new Bundle();
                vkAccessToken.save(outBundle);
                Bundle accessToken = outBundle.getBundle("vk_access_token");

                // Only the access token, secret and email are forwarded; a key absent from the
                // bundle comes through as null.
                socialNetworkListener.login(accessToken.getString("access_token"),
                        accessToken.getString("secret"),
                        accessToken.getString("email"));
            } catch (final Throwable e) {
                Log.e(TAG, "Exception in VKCallback.onLogin: ", e);
                SocialNetworkListener listener = getSocialNetworkListener();
                if (null != listener) {
                    listener.error(e.toString());
                }
            }
        }

        @Override
        public void onLoginFailed(final int errorCode)
        {
            Log.i(TAG, "onLoginFailed");

            try
            {
                SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
                if (null == socialNetworkListener) {
                    Log.w(TAG, "onResult: the listener is null!");
                    return;
                }

                // Only the SDK's cancel code counts as a user cancel; any other failure is reported
                // as an error.
                if (errorCode == VKAuthCallback.AUTH_CANCELED) {
                    socialNetworkListener.cancel();
                } else {
                    socialNetworkListener.error("VK authException: " + errorCode);
                }
            } catch (final Throwable e) {
                // Unlike onLogin, a failure here is only logged and the listener gets no error
                // call.
                Log.e(TAG, "Exception in VKCallback.onLoginFailed: ", e);
            }
        }
    };

    public SocialNetworkVkontakte(final Activity activity) {
        super(activity);
    }

    @Override
    public void showAuthorization()
    {
        try
        {
            Log.i(TAG, "showAuthorization");
            // Drops any current VK session before requesting a new one.
            logOut();
            ArrayList<VKScope> scopeList = new ArrayList<>();
            scopeList.add(VKScope.EMAIL);
            // The email scope asks VK for the address that onLogin later reads from the saved
            // token.
            scopeList.add(VKScope.OFFLINE);
            VK.login(getActivity(), scopeList);
        }
        catch (final Throwable e)
        {
            Log.e(TAG, "Exception in login: ", e);
            SocialNetworkListener socialNetworkListener = getSocialNetworkListener();
            if (socialNetworkListener != null)
                socialNetworkListener.error(e.toString());
        }
    }

    @Override
    public void logOut()
    {
        try
        {
            Log.i(TAG, "logOut");

            // Logs out only when a session exists, so repeated calls, as from the manager and then
            // from showAuthorization, do nothing extra.
            if (VK.isLoggedIn()) {
                VK.logout();
            }
        }
        catch (final Throwable e)
        {
            Log.e(TAG, "Exception in logOut: ", e);
        }
    }

    @Override
    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        try {
            Log.i(TAG, "handleActivityResult");

            // The VK SDK's answer decides whether the manager stops offering this activity result
            // to other networks.
            return VK.onActivityResult(requestCode, resultCode, data, mVkAccessTokenVKCallback);
        } catch (final Throwable e) {
            Log.e(TAG, "Exception in handleActivityResult: ", e);
        }

        // An exception from the SDK reports the result as unhandled, letting the manager try the
        // remaining networks.
        return false;
    }
};
