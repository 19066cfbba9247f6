package ru.selranex.socialnetwork;

import ru.selranex.logging.Log;

/**
 * Default listener that only logs. Subclasses override the five-argument login, cancel and error.
 * The shorter login overloads forward to the five-argument one.
 */
class SocialNetworkListener {

    private static final String TAG = "Grym/SocNetListener";

    /**
     * Called when login was success with additional info.
     * @param tokenId - Id Token from sign in provider.
     * @param secret - Secret value.
     * @param email - Email from provider.
     * @param name - User name received from provider.
     * @param phone - User phone received from provider.
     */
    public void login(String tokenId, String secret, String email, String name, String phone)
    {
        Log.i(TAG, "login");
    }

    /**
     * Name and phone are passed as empty strings.
     */
    public void login(String tokenId, String secret, String email)
    {
        login(tokenId, secret, email, "", "");
    }

    /**
     * Called when login was success.
     * @param tokenId - Id Token from sign in provider.
     * @param secret - Secret value.
     */
    public void login(String tokenId,  String secret)
    {
        login(tokenId, "", "", "", secret);
    }

    public void cancel()
    {
        Log.i(TAG, "cancel");
    }

    public void error(String message)
    {
        Log.i(TAG, "error: " + (message != null ? message : "<null>"));
    }

}
