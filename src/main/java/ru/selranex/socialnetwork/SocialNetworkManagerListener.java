/*
 * Gives SocialNetworkManager its callback type as a concrete class whose methods only log, so
 * users override just the events they need.
 */
package ru.selranex.socialnetwork;

import ru.selranex.logging.Log;

/**
 * SocialNetworkManagerListener is a listener for SocialNetworkManager.
 */
public class SocialNetworkManagerListener {
  private static final String TAG = "Grym/SocNetMgrListener";

  /**
   * Called after a successful login.
   */
  public void login(final SocialNetworkManager.NetworkType networkType,
                    final String            token,
                    final String            secret,
                    final String            email,
                    final String            userId,
                    final String            error)
  {
    // The manager passes the username as the fifth argument and the redirect URL as the sixth;
    // only the network name is logged here, keeping tokens out of the log.
    Log.i(TAG, "login: " + (null != networkType ? networkType.name() : "<null>"));
  }

  /**
   * Called if authorization was cancelled.
   */
  public void cancel(final SocialNetworkManager.NetworkType networkType)
  {
    Log.i(TAG, "cancel: " + (null != networkType ? networkType.name() : "<null>"));
  }

  /**
   * Called on an authorization error.
   */
  public void error(final SocialNetworkManager.NetworkType networkType, final String message)
  {
    // A null network or message is logged as <null> instead of throwing.
    Log.i(TAG, "error: " + (null != networkType ? networkType.name() : "<null>") +
               ", message: " + (null != message ? message : "<null>"));
  }
}
