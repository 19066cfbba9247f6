/*
 * Routes sign-in through several social network back ends and keeps the last credentials for later
 * replay. The constructor builds one SocialNetwork per NetworkType, adding Facebook only if its
 * reflective construction succeeds. It attaches to each network an adapter that tags that
 * network's login, cancel and error callbacks with the network and forwards them to the manager's
 * listener. Callers start sign-in with askAuthorization, then hand each activity result to
 * handleActivityResult so the network that started the flow can consume it. The static initialize
 * sets up the VK SDK and, once it has succeeded, no longer repeats the Facebook SDK setup;
 * storeCredentials and restoreCredentials keep one credential set in private shared preferences,
 * replayed once and then cleared.
 */
package ru.selranex.socialnetwork;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.EnumMap;

import ru.selranex.logging.Log;
import ru.selranex.qsdk.GrymTrace;
import ru.selranex.qsdk.LogElapsed;

import com.vk.api.sdk.VK;

public class SocialNetworkManager {
  private static final String TAG = "Grym/SocNetManager";
  /**
   * Preference file and keys under which storeCredentials writes one credential set and
   * restoreCredentials reads it back; the network is stored by its enum name.
   */
  private static final String PREFERENCE_AUTH_STORAGE = "PREFERENCE_AUTH_STORAGE";
  private static final String PREFERENCE_NETWORK_TYPE_KEY = "NETWORK_TYPE";
  private static final String PREFERENCE_TOKEN_KEY = "TOKEN";
  private static final String PREFERENCE_SECRET_KEY = "SECRET";
  private static final String PREFERENCE_EMAIL_KEY = "EMAIL";
  private static final String PREFERENCE_USERNAME_KEY = "USERNAME";
  private static final String PREFERENCE_REDIRECT_URI_KEY = "REDIRECT_URI";
  // Здесь указаны все возможные соц сети
  public enum NetworkType {
    /**
     * Declaration order matters: askAuthorization(int) maps indexes onto values(), so index 0 is
     * Vkontakte and 5 is Sber, and handleActivityResult offers results to the networks in this
     * order.
     */
    Vkontakte,
    Facebook,
    GooglePlus,
    Odnoklassniki,
    Apple,
    Sber,
  }
  /**
   * Held weakly so the manager does not keep the activity alive; once it is collected,
   * storeCredentials and restoreCredentials log and do nothing.
   */
  private final WeakReference<Context> mContext;

  /**
   * One handler per network; Facebook is absent when its construction failed, so a lookup can
   * return null.
   */
  private final EnumMap<NetworkType, SocialNetwork> mSocialNetworks;
  /**
   * Read on each forwarded callback rather than captured, so a listener set after construction
   * still gets events; while it is null, events are dropped.
   */
  private SocialNetworkManagerListener mSocialNetworkManagerListener = null;

  /**
   * Static, so the Facebook SDK setup is shared by all manager instances; set only after
   * initializeSdk returns without an exception.
   */
  private static boolean mFacebookInitialized = false;

  @SuppressLint("Assert")
  public SocialNetworkManager(final Activity activity)
  {
    mContext = new WeakReference<>(activity);
    mSocialNetworks = new EnumMap<>(NetworkType.class);
    mSocialNetworks.put(NetworkType.Vkontakte, new SocialNetworkVkontakte(activity));
    // Facebook создаётся через рефлексию и может оказаться недоступен
    try {
      // Any Throwable from looking up or running the constructor is caught below and just leaves
      // Facebook out of the map.
      Constructor constructor = SocialNetworkFacebook.class.getConstructor(Activity.class);
      mSocialNetworks.put(NetworkType.Facebook, (SocialNetwork)constructor.newInstance(activity));
      Log.i(TAG, "Facebook social network is available");
    } catch (Throwable e) {
      Log.e(TAG, "Facebook social network exception: ", e);
    }
    mSocialNetworks.put(NetworkType.GooglePlus, new SocialNetworkGooglePlus(activity));
    mSocialNetworks.put(NetworkType.Odnoklassniki, new SocialNetworkOdnoklassniki(activity));
    mSocialNetworks.put(NetworkType.Apple, new SocialNetworkApple(activity));
    mSocialNetworks.put(NetworkType.Sber, new SocialNetworkSber(activity));

    // Runs after all puts so every present network gets an adapter; each adapter captures its own
    // loop value, so callbacks report the right network.
    for(final NetworkType network: mSocialNetworks.keySet())
    {
      mSocialNetworks.get(network).setSocialNetworkListener(new SocialNetworkListener(){
        @Override
        public void login(final String token,
                          final String secret,
                          final String email,
                          final String username,
                          final String redirectUrl) {
          if (mSocialNetworkManagerListener != null) {
            mSocialNetworkManagerListener.login(network, token, secret, email, username, redirectUrl);
          }
        }

        @Override
        public void cancel() {
          if (mSocialNetworkManagerListener != null) {
            mSocialNetworkManagerListener.cancel(network);
          }
        }

        @Override
        public void error(final String message) {
          if (mSocialNetworkManagerListener != null) {
            mSocialNetworkManagerListener.error(network, message);
          }
        }
      });
    }
  }

  /**
   * A VK failure is only logged, and Facebook setup still runs afterwards.
   */
  public static void initialize(final Application application) {
    GrymTrace.beginSection("SocialNetworkManager.initialize");
    try {
      Log.i(TAG, "initialize");
      VK.initialize(application);
      Log.i(TAG, "VKSdk initialized successfully.");
    } catch (Throwable e) {
      Log.e(TAG, "Failed to initialize SDK: ", e);
    }

    initializeFacebookOnly(application);
    GrymTrace.endSection();
  }

  // Инициализирует Facebook SDK однократно.
  static public synchronized boolean initializeFacebookOnly(Context context) {

    // Synchronized with the static flag, so concurrent callers cannot both run the SDK setup;
    // after a failure the flag stays false and a later call tries again.
    if (mFacebookInitialized) {
      Log.i(TAG, "initializeFacebookOnly: already initialized.");
      return true;
    }

    try {
      Log.i(TAG, "initializeFacebookOnly: initializing...");

      // Вызываем SocialNetworkFacebook.initializeSdk(context) через рефлексию
      new LogElapsed("FacebookSdkInitialize");
      final String METHOD_NAME = "initializeSdk";
      Method facebookSdkInitializeMethod =
          SocialNetworkFacebook.class.getMethod(
              METHOD_NAME, Context.class);
      // Invoked with a null receiver, as for a static method; any exception from the lookup or the
      // call returns false with the flag unchanged.
      facebookSdkInitializeMethod.invoke(null, context);
      mFacebookInitialized = true;
    } catch (Throwable e) {
      Log.e(TAG, "FacebookSdk init failed: ", e);
      return false;
    }

    return true;
  }

  // Принимает индекс в NetworkType.values().
  public void askAuthorization(int networkIndex)
  {
    Log.i(TAG, "askAuthorization " + networkIndex);
    try
    {
      SocialNetworkManager.NetworkType networkType[] = SocialNetworkManager.NetworkType.values();
      // Rejects indexes outside values(); with six networks, 0 to 5 are valid, while -1 or 6 is
      // logged and ignored.
      if ((networkIndex < 0) || (networkType.length <= networkIndex)) {
        Log.e(TAG, "askAuthorization: networkType is out of bounds!");
        return;
      }
      askAuthorization(networkType[networkIndex]);
    }
    catch (Throwable e)
    {
      Log.e(TAG, "askAuthorization exception: ", e);
    }
  }

  public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data)
  {
    try
    {
      Log.i(TAG, "handleActivityResult");
      if (mSocialNetworks != null)
      {
        // Each network is asked in enum order and the first that reports the result as handled
        // ends the loop; if none does, or one throws, false is returned.
        for (final SocialNetworkManager.NetworkType type : mSocialNetworks.keySet()) {
          if (mSocialNetworks.get(type).handleActivityResult(requestCode, resultCode, data)) {
            return true;
          }
        }
      }
    }
    catch (Throwable e)
    {
      Log.e(TAG, "Error: ", e);
    }

    return false;
  }

  public void restoreCredentials(SocialNetworkManagerListener listener) {
    try {
      Log.i(TAG, "restoreCredentials");
      Context context = mContext.get();
      if ((context == null) || (listener == null)) {
        Log.w(TAG, "restoreCredentials: context or listener is null!");
        return;
      }

      final SharedPreferences sharedPreferences =
          context.getSharedPreferences(PREFERENCE_AUTH_STORAGE, Context.MODE_PRIVATE);

      // An empty or missing type means nothing was stored, so the listener is not called and the
      // storage is left as is.
      String mNetworkTypeName = sharedPreferences.getString(PREFERENCE_NETWORK_TYPE_KEY, "");
      if (mNetworkTypeName.isEmpty()) {
        Log.w(TAG, "restoreCredentials: empty networkTypeName");
        return;
      }
      // A stored name matching no constant throws here; the catch below logs it and the
      // preferences are not cleared.
      final NetworkType networkType = NetworkType.valueOf(mNetworkTypeName);

      // Missing fields come back as empty strings rather than null.
      final String token = sharedPreferences.getString(PREFERENCE_TOKEN_KEY, "");
      final String secret = sharedPreferences.getString(PREFERENCE_SECRET_KEY, "");
      final String email = sharedPreferences.getString(PREFERENCE_EMAIL_KEY, "");
      final String user = sharedPreferences.getString(PREFERENCE_USERNAME_KEY, "");
      final String redirectUri = sharedPreferences.getString(PREFERENCE_REDIRECT_URI_KEY, "");

      Log.i(TAG, "restoreCredentials: doing login...");
      // Uses the listener passed in, not the one set with setSocialNetworkManagerListener.
      listener.login(networkType, token, secret, email, user, redirectUri);

      // Clearing after the login call makes the stored set one-shot: a second restore finds an
      // empty type and returns. If login throws, this step is skipped and the data stays.
      sharedPreferences.edit().clear().apply();
    }
    catch (Throwable e)
    {
      Log.e(TAG, "Failed to call `sendCredentials`", e);
    }
  } // restoreCredentials()

  public void setSocialNetworkManagerListener(SocialNetworkManagerListener listener)
  {
    mSocialNetworkManagerListener = listener;
  }


  public void storeCredentials(NetworkType mNetworkType,
                               String mToken,
                               String mSecret,
                               String mEmail,
                               String mUser,
                               String redirectUri)
  {
    try
    {
      Log.i(TAG, "storeCredentials");
      Context context = mContext.get();
      if ((context == null))
      {
        Log.w(TAG, "storeCredentials: null context!");
        return;
      }

      // Overwrites all six keys in one asynchronous commit, so a restore sees the latest set; a
      // null mNetworkType throws on name() and is only logged.
      context.getSharedPreferences(PREFERENCE_AUTH_STORAGE, Context.MODE_PRIVATE)
          .edit()
          .putString(PREFERENCE_NETWORK_TYPE_KEY, mNetworkType.name())
          .putString(PREFERENCE_TOKEN_KEY, mToken)
          .putString(PREFERENCE_SECRET_KEY, mSecret)
          .putString(PREFERENCE_EMAIL_KEY, mEmail)
          .putString(PREFERENCE_USERNAME_KEY, mUser)
          .putString(PREFERENCE_REDIRECT_URI_KEY, redirectUri)
          .apply();
    }
    catch (Throwable e)
    {
      Log.e(TAG, "Failed to call `storeCredentials`", e);
    }
  } // storeCredentials()


  /**
   * askAuthorization() runs the authorization process (which asks for password of a user).
   *
   * Args:
   *   networkType - the social network (from an enum)
   */
  private void askAuthorization(final NetworkType networkType)
  {
    try
    {
      Log.i(TAG, "askAuthorization " + networkType.name());

      // Logging out first makes each request a fresh sign-in; a missing entry, as for Facebook
      // when its construction failed, is only logged.
      final SocialNetwork socialNetwork = mSocialNetworks.get(networkType);
      if (null != socialNetwork) {
        socialNetwork.logOut();
        socialNetwork.showAuthorization();
      } else {
        Log.w(TAG, "askAuthorization: this network is not available");
      }
    }
    catch (Throwable e)
    {
      Log.e(TAG, "Error: ", e);
    }
  } // askAuthorization()
}
