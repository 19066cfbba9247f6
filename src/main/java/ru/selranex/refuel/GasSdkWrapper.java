/*
 * Connects native code to a refuelling UI library. Native code calls startDialog with a JSON
 * config, which Gson parses and hands to the library's initializer before an order screen opens
 * for a station. The constructor registers fragment lifecycle callbacks that react only to
 * fragments whose tags are in the library's screen-tag set. These callbacks report to native when
 * such a screen first attaches and when the last one detaches, and they detach and restore
 * bottom-sheet dialog windows across pause and resume. A sign-in request from the library stores
 * its callback and asks native to open an auth page, and setAuthToken later hands the token to
 * that callback.
 */
package ru.selranex.refuel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.selranex.dgismobile.gassdk.core.managers.auth.AuthManager;
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation;
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitArgs;
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitParams;
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitializer;
import ru.selranex.dgismobile.gassdk.ui.GasSdkProvider;
import ru.selranex.dgismobile.gassdk.ui.route.GasSdkRouter;
import ru.selranex.dgismobile.payment.greenpay.sdk.config.GreenPayConfig;
import ru.selranex.logging.Log;
import ru.selranex.refuel.config.GasSdkConfig;

public class GasSdkWrapper {
    private static final String TAG = "Grym/GasSdk";

    /**
     * getActivity must yield an AppCompatActivity or null here. Lifecycle callbacks are registered
     * only if an activity exists at construction time, and nothing registers them later.
     */
    public GasSdkWrapper(long nativePtr) {
        mNativePtr = nativePtr;
        mJsonParser = new Gson();
        mLogger = new GasSdkLogger();
        // The first sign-in argument is ignored. Only the most recent callback is kept, and it
        // stays pending until setAuthToken delivers a token.
        mAuthManager = new AuthManager() {
            @Override
            public void signIn(@NonNull String s, @NonNull Function1<? super String, Unit> callback) {
                Log.i(TAG, "Sign in request");
                mSignInCallback = callback;
                openAuthPage(mNativePtr);
            }
        };
        // This tag set is the single filter deciding which fragments belong to the refuel flow,
        // both in the callbacks and in the by-tag lookups.
        mGasSdkTags = GasSdkRouter.Companion.getScreenTags();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            mFragmentManager = activity.getSupportFragmentManager();
            // The true argument makes the registration recursive, so fragments added through child
            // fragment managers also reach these callbacks.
            mFragmentManager.registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                    super.onFragmentAttached(fm, f, context);
                    if (!mGasSdkTags.contains(f.getTag()))
                        return;

                    Log.d(TAG, "onFragmentAttached " + f.getTag());

                    // mGasSdkShown keeps later tagged screens from reporting shown again while the
                    // flow is already open. It is cleared only when the flow closes on detach.
                    if (!mGasSdkShown && isRefuelScenarioStarted()) {
                        Log.i(TAG, "Refuel scenario started");
                        mGasSdkShown = true;
                        gasSdkShown(mNativePtr);
                    }
                }

                @Override
                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    super.onFragmentResumed(fm, f);
                    if (!mGasSdkTags.contains(f.getTag()))
                        return;

                    handleVisibility(f, true);
                }

                @Override
                public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    super.onFragmentPaused(fm, f);
                    if (!mGasSdkTags.contains(f.getTag()))
                        return;

                    handleVisibility(f, false);
                }

                // A single saved visibility is shared by every tagged fragment this callback
                // object sees. It starts as VISIBLE, so the first resume shows the window.
                private int mVisibleState = View.VISIBLE;
                private void handleVisibility(@NonNull Fragment f, boolean resumed) {
                    View mDecorView = getDecorView(f);
                    if (mDecorView != null) {
                        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        if (resumed) {
                            Log.d(TAG, "onFragmentResumed restore visibility " + mVisibleState + " for " + f.getTag());
                            mDecorView.setVisibility(mVisibleState);
                            // Alpha follows visibility in the same way as setHiddenState: VISIBLE
                            // gets 1 and anything else gets 0.
                            mDecorView.setAlpha(mVisibleState == View.VISIBLE ? 1 : 0);
                            // Re-attach the window's decor view if it was removed on pause
                            if (mDecorView.getParent() == null) {
                                activity.runOnUiThread(() -> {
                                    try {
                                        windowManager.addView(mDecorView, mDecorView.getLayoutParams());
                                    } catch (Exception e) {
                                        Log.e(TAG, "Can't restore view of fragment on resumed " + e, e);
                                    }
                                });
                            }
                        } else {
                            // The visibility is saved before pausing so a hidden state survives.
                            // For example, INVISIBLE set by setHiddenState(true) is restored on
                            // resume as INVISIBLE with alpha 0.
                            mVisibleState = mDecorView.getVisibility();
                            // The window is taken out of the window manager only when the fragment
                            // is paused without being removed and the view is still attached. The
                            // resume branch re-adds it with its own layout params.
                            if (!f.isRemoving() && mDecorView.getParent() != null) {
                                activity.runOnUiThread(() -> {
                                    try {
                                        windowManager.removeView(mDecorView);
                                    } catch (Exception e) {
                                        Log.e(TAG, "Can't hide view of fragment on paused", e);
                                    }
                                });
                            }
                            Log.d(TAG, "onFragmentPaused save visibility " + mVisibleState + " for " + f.getTag());
                        }
                    } else {
                        Log.e(TAG, "Failed to get decor view for fragment " + f.getTag());
                    }
                }

                private boolean mGasSdkShown = false;

                @Override
                public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    super.onFragmentDetached(fm, f);
                    if (!mGasSdkTags.contains(f.getTag()))
                        return;

                    Log.d(TAG, "onFragmentDetached " + f.getTag());

                    // Detaching one tagged screen closes the flow only if no tagged fragment can
                    // still be found by tag. The flag reset then lets the next attach report shown
                    // again.
                    if (!isRefuelScenarioStarted()) {
                        Log.i(TAG, "Refuel scenario finished");
                        mGasSdkShown = false;
                        gasSdkClosed(mNativePtr);
                    }
                }
            }, true);
        } else {
            Log.e(TAG, "Fragment lifecycle callbacks didn't registered due to activity is null");
        }
    }

    /**
     * Returns the dialog window's decor view only for a BottomSheetDialogFragment that has both a
     * dialog and a window. It returns null otherwise, including for a null fragment, since
     * instanceof fails on null.
     */
    private View getDecorView(Fragment f) {
        if (f instanceof BottomSheetDialogFragment) {
            Dialog dialog = ((BottomSheetDialogFragment)f).getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    return window.getDecorView();
                }
            }
        }

        return null;
    }

    /**
     * Returns true if any screen tag matches a fragment in the activity's support fragment
     * manager, and false when there is no activity. Only that top-level manager is searched.
     */
    private boolean isRefuelScenarioStarted() {
        FragmentActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
                FragmentManager fm = activity.getSupportFragmentManager();
                for (String tag : mGasSdkTags) {
                    if (fm.findFragmentByTag(tag) != null)
                        return true;
                }
        }

        return false;
    }

    private Gson mJsonParser;
    private GasSdkLogger mLogger;
    /**
     * Set to 0 by cppDestroyed, and passed to every native call this class makes.
     */
    private volatile long mNativePtr = 0;
    /**
     * Assigned by startDialog. Until it is set, setAuthToken does nothing.
     */
    private GasSdkConfig mGasConfig;
    private AuthManager mAuthManager;
    private Set<String> mGasSdkTags;
    private Function1<? super String, Unit> mSignInCallback;
    private FragmentManager mFragmentManager;
    private FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks;

    /**
     * Stops fragment callbacks from reaching native. The unregister happens only if registration
     * was possible in the constructor.
     */
    public void cppDestroyed() {
        mNativePtr = 0;
        if (mFragmentManager != null) {
            mFragmentManager.unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks);
        }
    }

    /**
     * Posts the token to the stored sign-in callback on the UI thread and saves it as the config's
     * session token. Both steps are skipped without an activity or config, and any exception is
     * only logged.
     */
    public void setAuthToken(String token) {
        try {
            Activity activity = getActivity();
            if (activity != null && mGasConfig != null) {
                activity.runOnUiThread(() -> mSignInCallback.invoke(token));
                mGasConfig.setSessionToken(token);
            }
        } catch (Exception e) {
            Log.e(TAG, "Sign in callback invocation error", e);
        }
    }

    /**
     * For each screen tag that has a bottom-sheet fragment with a window, posts a UI-thread change
     * to INVISIBLE with alpha 0, or to VISIBLE with alpha 1. Tags without such a fragment are
     * skipped.
     */
    public void setHiddenState(boolean hidden) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            for (String tag : mGasSdkTags) {
                Fragment f = fm.findFragmentByTag(tag);
                View decorView = getDecorView(f);
                if (decorView != null) {
                    Log.i(TAG, "Switch hidden state to " + hidden);
                    activity.runOnUiThread(() -> {
                        decorView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
                        decorView.setAlpha(hidden ? 0 : 1);
                    });
                }
            }
        }
    }

    /**
     * Opening is refused while any tagged screen exists, so a second call does not start a
     * parallel flow. Any exception, including malformed JSON, is logged and swallowed.
     */
    public void startDialog(String jsonConfig, String stationId) {
        Log.d(TAG, "call startDialog from sdk with stationId:" + stationId);

        try {
            if (isRefuelScenarioStarted()) {
                Log.w(TAG, "Refuel scenario already started");
                return;
            }

            AppCompatActivity activity = (AppCompatActivity) getActivity();

            if (activity != null) {
                mGasConfig = mJsonParser.fromJson(jsonConfig, GasSdkConfig.class);
                // The payment config is published before the library is initialized with the
                // application context, parsed config, auth manager and logger.
                GreenPayConfig.INSTANCE.setConfig(mGasConfig.getGreenPayConfig());

                GasSdkInitializer.INSTANCE.init(
                        new GasSdkInitArgs(
                                activity.getApplicationContext(),
                                mGasConfig,
                                mAuthManager,
                                mLogger),
                        new GasSdkInitParams(true));

                // The router is obtained only after init, then starts the order for the given
                // station on this activity.
                GasSdkProvider.INSTANCE.getGasSdkRouter().startOrder(activity, stationId);
            } else {
                Log.e(TAG, "Can't start gas sdk with null activity");
            }
        } catch (Exception e) {
            Log.e(TAG, "startDialog exception:" + e, e);
        }
    }

    public native void nativeGasStationReceived(long nativePtr, GasStation gasStation);

    public native Activity getActivity();
    public native void openAuthPage(long nativePtr);
    public native void gasSdkShown(long nativePtr);
    public native void gasSdkClosed(long nativePtr);
}
