/*
 * Connects native code to an assistant SDK reached through SDKWrapper's companion. init does its
 * work on a one-shot background thread: it loads or clears a token cached in private
 * SharedPreferences and tells native whether one is cached. It then creates the SDK instance and,
 * on the UI thread, registers the SDK fragment, back handler and lifecycle observer before
 * reporting initialised. After that, the token methods keep cachedToken_, tokenExpiredIn_, storage
 * and native's cached flag in step. Lifecycle events resume or pause the SDK, and back presses and
 * accepted internal URIs try to close the shutter.
 */
package ru.selranex.sberassistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.SystemBackHandler;
import ru.selranex.dgismobile.UriReceiver;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.GrymTrace;
import ru.selranex.sberassistant.kotlinwrapper.SDKWrapper;

public class SberAssistantManager implements SystemBackHandler, LifecycleObserver, UriReceiver.UriReceivedListener {
    static final String TAG = "Grym/SberManager";

    static final String FRAGMENT_TAG = "SBERASSISTANT_FRAGMENT";

    /**
     * Set to 0 by cppDestroyed. Several calls check it and skip or log when it is 0.
     */
    private volatile long native_ptr_ = 0;
    /**
     * An empty string means no token is cached, which is what isTokenCached reports.
     */
    private String cachedToken_ = "";
    /**
     * An absolute expiry in Unix seconds, compared with currentTimeMillis()/1000, not a duration.
     */
    private long tokenExpiredIn_ = 0; //sec
    /**
     * Set at the end of background init even when SDK creation failed. It gates only
     * assistantCharacterChanged.
     */
    private volatile boolean mIsInitialized = false;
    /**
     * The last shutter state native accepted, used by setShutterOpen to drop repeats.
     */
    private volatile boolean mShutterOpen = false;

    private static final String SBERASSISTANT_STORAGE = "SBERASSISTANT_STORAGE";
    private static final String STORAGE_TOKEN_KEY = "TOKEN";
    private static final String STORAGE_TOKEN_EXPIRED_IN_KEY = "TOKEN_EXPIRED_IN";

    public SberAssistantManager(long ptr) {
        Log.i(TAG, "ctor");
        native_ptr_ = ptr;
    }

    private boolean tryCloseShutter() {
        GrymTrace.beginSection("SberAssistantManager.tryCloseShutter");
        boolean result = SDKWrapper.Companion.tryCloseShutter();
        GrymTrace.endSection();
        return result;
    }

    /**
     * The back press counts as handled only when the SDK reports that it closed the shutter.
     */
    @Override
    public boolean handleBackPressed() {
        return tryCloseShutter();
    }


    /**
     * Synchronized with the block in action, so the pointer cannot be zeroed while action is
     * inside its native call.
     */
    public synchronized void cppDestroyed() {
        native_ptr_ = 0;
    }

    public void action(String type, String action, long timestamp) {
        GrymTrace.beginSection("SberAssistantManager.action");
        synchronized (this) {
            action(native_ptr_, type, action, timestamp);
        }
        GrymTrace.endSection();
    }

    public void init(String appName, String appVersion, String secretToken, boolean resetToken) {
        GrymTrace.beginSection("SberAssistantManager.init");

        Log.i(TAG, "init");

        try {
            UriReceiver.addListener(this);

            // shutdown right after execute still runs the queued task, and the thread ends once
            // the task finishes.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                GrymTrace.beginSection("SberAssistantManager.init.async");

                // The app's own activity type is needed for registering the back handler and the
                // fragment.
                GrymMobileActivity activity = (GrymMobileActivity) getActivity();

                SharedPreferences shPref = activity.getApplicationContext().getSharedPreferences(SBERASSISTANT_STORAGE, Context.MODE_PRIVATE);
                long nowTimestamp = System.currentTimeMillis() / 1000;
                // A missing expiry defaults to now, so the strict comparison fails. For example, a
                // stored expiry of now+3600 with resetToken false loads the token, while an
                // expired token without reset leaves the fields unchanged.
                long expiredIn = shPref.getLong(STORAGE_TOKEN_EXPIRED_IN_KEY, nowTimestamp);
                if (expiredIn > nowTimestamp && !resetToken) {
                    cachedToken_ = shPref.getString(STORAGE_TOKEN_KEY, "");
                    Log.i(TAG, "[SberSurface] Read token from cache (init)");
                    tokenExpiredIn_ = expiredIn;
                } else if (resetToken) {
                    Log.i(TAG, "[SberSurface] Resetting token by request");
                    cachedToken_ = "";
                    tokenExpiredIn_ = 0;
                    removeStoredToken(activity);
                }
                // Tells native code whether a non-empty token is cached. This runs for both
                // values of resetToken.
                updateTokenCachedStatus(native_ptr_, !this.cachedToken_.isEmpty());

                try {

                    // This manager is passed to the SDK instance.
                    SDKWrapper.Companion.createInstance(activity.getApplicationContext(), this, appName, appVersion, secretToken);

                    String uuid = SDKWrapper.Companion.getUuid();
                    String version = SDKWrapper.Companion.getSdkVersion();

                    // Fragment and observer registration is posted to the UI thread, after SDK
                    // creation on the background thread.
                    activity.runOnUiThread(() -> {
                        try {
                            GrymTrace.beginSection("SberAssistantManager.fragment");

                            Fragment fragment = SDKWrapper.Companion.getFragment();

                            if (fragment != null) {
                                activity.registerSystemBackHandler(this);
                                activity.registerSberFragment(fragment, FRAGMENT_TAG);
                                activity.getLifecycle().addObserver(this);

                                // Native learns the uuid and SDK version only when the SDK
                                // supplied a fragment.
                                initialised(native_ptr_, uuid, version);
                            } else {
                                Log.e(TAG, "can't create fragment_");
                            }

                            GrymTrace.endSection();
                        } catch (Throwable e) {
                            Log.e(TAG, "exception: ", e);
                        }
                    });

                } catch (Throwable e) {
                    Log.e(TAG, "init exception: ", e);
                }

                // Set whether or not SDK creation succeeded. The UI-thread block may not have run
                // yet at this point.
                mIsInitialized = true;

                GrymTrace.endSection();
            });
            executor.shutdown();
        } catch (Throwable e) {
            Log.e(TAG, "init thread exception: ", e);
        }
        GrymTrace.endSection();
    }

    @Override
    public void onInternalUriAccepted(Intent intent) {
        Log.i(TAG, "onInternalUriAccepted");

        tryCloseShutter();
    }

    /**
     * Returns null when the pointer is 0 or the native call throws.
     */
    public String getHostMeta() {
        try {
            if (native_ptr_ != 0) {
                return getHostMeta(native_ptr_);
            } else {
                Log.e(TAG, "[HostMeta] getHostMeta: - native ptr is not set!");
            }
        } catch (Throwable e) {
            Log.e(TAG, "[HostMeta] getHostMeta exception: ", e);
        }

        return null;
    }

    /**
     * The token is persisted and cached only if its expiry is in the future. For example, with
     * now=1000 and expiredIn=900 nothing is stored, yet the SDK still receives the token.
     */
    public void updateToken(String token, long expiredIn) {
        GrymTrace.beginSection("SberAssistantManager.updateToken");

        Log.i(TAG, "[SberSurface] updateToken");
        try {
            long nowTimestamp = System.currentTimeMillis() / 1000;
            if (nowTimestamp < expiredIn) {
                SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences(SBERASSISTANT_STORAGE, Context.MODE_PRIVATE).edit();
                editor.putString(STORAGE_TOKEN_KEY, token);
                editor.putLong(STORAGE_TOKEN_EXPIRED_IN_KEY, expiredIn).apply();
                cachedToken_ = token;
                tokenExpiredIn_ = expiredIn;
                updateTokenCachedStatus(native_ptr_, !this.cachedToken_.isEmpty());
            }
            SDKWrapper.Companion.updateToken(token);
        } catch (Throwable e) {
            Log.e(TAG, "[SberSurface] updateToken exception: ", e);
        }

        GrymTrace.endSection();
    }

    /**
     * The in-memory token is cleared before the SDK and storage calls, and native is told false
     * even if those calls throw.
     */
    public void resetToken() {
        GrymTrace.beginSection("SberAssistantManager.resetToken");

        Log.i(TAG, "[SberSurface] resetToken");
        cachedToken_ = "";
        tokenExpiredIn_ = 0;
        try {
            SDKWrapper.Companion.resetToken();
            removeStoredToken(getActivity());
        } catch (Throwable e) {
            Log.e(TAG, "[SberSurface] resetToken exception: ", e);
        }
        updateTokenCachedStatus(native_ptr_, false);

        GrymTrace.endSection();
    }

    /**
     * Both keys are removed in one editor, and apply writes them asynchronously.
     */
    private static void removeStoredToken(Context context) {
        context.getApplicationContext().getSharedPreferences(SBERASSISTANT_STORAGE, Context.MODE_PRIVATE).edit()
                .remove(STORAGE_TOKEN_KEY).remove(STORAGE_TOKEN_EXPIRED_IN_KEY).apply();
    }

    /**
     * Same as resetToken but leaves the SDK and the stored token untouched.
     */
    public void resetTokenLocally() {
        Log.i(TAG, "[SberSurface] resetTokenLocally");
        cachedToken_ = "";
        tokenExpiredIn_ = 0;
        updateTokenCachedStatus(native_ptr_, false);
    }

    /**
     * Expiry is applied lazily on read. An expiry equal to now still returns the token, and
     * clearing it here does not notify native.
     */
    public String getCachedToken() {
        long nowTimestamp = System.currentTimeMillis() / 1000;
        if (tokenExpiredIn_ < nowTimestamp) {
            cachedToken_ = "";
            tokenExpiredIn_ = 0;
        }
        return cachedToken_;
    }

    /**
     * Reports only whether the string is non-empty, without checking expiry as getCachedToken
     * does.
     */
    public boolean isTokenCached() {
        boolean res = !cachedToken_.isEmpty();
        Log.i(TAG, "isTokenCached: " + res);
        return res;
    }


    /**
     * Called by the activity lifecycle once init has added this observer. The SDK resumes on
     * ON_RESUME but pauses only on ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume() {
        GrymTrace.beginSection("SberAssistantManager.resume");
        SDKWrapper.Companion.resume();
        GrymTrace.endSection();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        GrymTrace.beginSection("SberAssistantManager.stop");
        SDKWrapper.Companion.pause();
        GrymTrace.endSection();
    }

    /**
     * A JSONException from the SDK propagates to the caller.
     */
    public void sendReaction(String reaction) throws JSONException {
        GrymTrace.beginSection("SberAssistantManager.sendReaction");
        Log.i(TAG, "sendReaction" + reaction);
        SDKWrapper.Companion.sendReaction(reaction);
        GrymTrace.endSection();
    }

    public void openShutter(boolean open) {
        GrymTrace.beginSection("SberAssistantManager.openShutter");
        Log.i(TAG, "openShutter");
        SDKWrapper.Companion.openShutter(open);
        GrymTrace.endSection();
    }

    /**
     * Repeats of the current state return early. mShutterOpen changes only after native accepts
     * the new value, so a skipped or failed call lets the same request try again.
     */
    public void setShutterOpen(boolean open) {
        Log.i(TAG, "setShutterOpen: " + open);
        if (open == mShutterOpen) return;

        try {
            if (native_ptr_ != 0) {
                setShutterOpen(native_ptr_, open);
                mShutterOpen = open;
            } else {
                Log.e(TAG, "setShutterOpen: " + open + " - native ptr is not set!");
            }
        } catch (Throwable e) {
            Log.e(TAG, "setShutterOpen exception: ", e);
        }
    }

    public String assistantCharacter() {
        GrymTrace.beginSection("SberAssistantManager.assistantCharacter");
        String character = SDKWrapper.Companion.assistantCharacter();
        Log.i(TAG, "[SberCharacter] assistantCharacter: " + (character == null ? "<null>" : character));
        GrymTrace.endSection();
        return character;
    }

    public void assistantCharacterChanged() {
        GrymTrace.beginSection("SberAssistantManager.assistantCharacterChanged");
        // Forwarded only after background init has finished and while the native pointer is set.
        if (native_ptr_ != 0 && mIsInitialized) {
            Log.i(TAG, "[SberCharacter] Changed");
            assistantCharacterChanged(native_ptr_);
        } else {
            Log.i(TAG, "[SberCharacter] Changed, but C++ is not ready");
        }
        GrymTrace.endSection();
    }

    public void setSpotterEnabled(boolean enabled) {
        GrymTrace.beginSection("SberAssistantManager.assistantCharacter");
        Log.i(TAG, "[Spotter] setSpotterEnabled: " + enabled);
        try {
            SDKWrapper.Companion.setSpotterEnabled(enabled);
        } catch (Throwable e) {
            Log.e(TAG, "[Spotter] setSpotterEnabled exception: ", e);
        }
        GrymTrace.endSection();
    }

    public void setDarkTheme(boolean darkTheme) {
        GrymTrace.beginSection("SberAssistantManager.setDarkTheme");
        Log.i(TAG, "setDarkTheme: " + darkTheme);
        SDKWrapper.Companion.setDarkTheme(darkTheme);
        GrymTrace.endSection();
    }

    public void requestSberToken() {
        GrymTrace.beginSection("SberAssistantManager.requestSberToken");

        // Skipped silently when the native pointer is 0.
        if (native_ptr_ != 0) {
            requestSberToken(native_ptr_);
        }

        GrymTrace.endSection();
    }

    public void stopTtsAndListening() {
        GrymTrace.beginSection("SberAssistantManager.stopTtsAndListening");
        SDKWrapper.Companion.stopTtsAndListening();
        GrymTrace.endSection();
    }

    /**
     * Each native method except getActivity takes the native pointer as its first argument.
     */
    public native void action(long self, String type, String action, long ts);
    public native Activity getActivity();
    public native void requestSberToken(long self);
    public native String getHostMeta(long self);
    public native void updateTokenCachedStatus(long self, boolean favoritesAreCached);
    public native void setShutterOpen(long self, boolean open);
    public native void assistantCharacterChanged(long self);
    public native void initialised(long self, String uuid, String sdkVersion);
}
