package ru.selranex.dgismobile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import org.qt.core.QtActivityBase;

import ru.selranex.friendsonmap.data.platform.FriendsAppStateController;
import ru.selranex.logging.Log;
import ru.selranex.socialnetwork.SocialNetworkManager;

/**
 * The launcher: the Qt activity that runs the native map core, and the host on which the core's
 * bridges show their screens. A screen adds its fragment itself, then hands it to addFragment;
 * back presses go to the system-back handlers, then the outside-click handlers, newest first, and
 * a touch outside the added fragments goes to the outside-click handlers.
 */
public class GrymMobileActivity extends GrymMobileNativeActivity {

    private static final String TAG = "Grym/GrymMobileActivity";

    private static GrymMobileActivity sInstance = null;

    private ThemeManager mThemeManager = null;
    private final List<SystemBackHandler> mSystemBackHandlers = new ArrayList<>();
    private final List<OutsideClickHandler> mOutsideClickHandlers = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private SocialNetworkManager mSocialNetworkManager = null;

    public static GrymMobileActivity getInstance() {
        return sInstance;
    }

    /** True while the launcher exists and the native core runs in it. */
    public static boolean isNativeInterfaceAvailable() {
        return sInstance != null && QtActivityBase.isRuntimeStarted();
    }

    /** Hands an in-app notification to the core; false when the core can't show it. */
    public static boolean inAppNotificationReceived(String pushData) {
        return isNativeInterfaceAvailable() && nativeInAppNotificationReceived(pushData);
    }

    /** Tells the core that the push token changed; false when the core did not take it. */
    public static boolean sendPushTokenUpdated() {
        if (!isNativeInterfaceAvailable())
            return false;
        nativePushTokenUpdated();
        return true;
    }

    public static void sendReferralChanged() {
        if (isNativeInterfaceAvailable())
            nativeReferralChanged();
    }

    /** The intent that starts the app from outside, as the launcher icon does. */
    public static Intent startAppIntent(Context context) {
        Intent intent = new Intent(context, GrymMobileActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected boolean loadRuntime() {
        return grymLoadLibraries(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        sInstance = this;
        mThemeManager = new ThemeManager(this);
        super.onCreate(savedInstanceState);
        mSocialNetworkManager = new SocialNetworkManager(this);
        // Friends on the map counts the app as in the foreground while the launcher is started.
        getLifecycle().addObserver(new FriendsAppStateController(getLifecycle(), this));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!dispatchBack()) {
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        });
    }

    /** Social sign-in results come back here (or, for a browser redirect, as a new intent). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSocialNetworkManager == null || !mSocialNetworkManager.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mSocialNetworkManager != null)
            mSocialNetworkManager.handleActivityResult(0, RESULT_OK, intent);
    }

    @Override
    public void onDestroy() {
        if (sInstance == this)
            sInstance = null;
        super.onDestroy();
    }

    public boolean isActive() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public ThemeManager getThemeManager() {
        return mThemeManager;
    }

    public SocialNetworkManager getSocialNetworkManager() {
        return mSocialNetworkManager;
    }

    public void registerSberFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, tag).commitNow();
        addFragment(fragment);
    }

    public void registerSystemBackHandler(SystemBackHandler handler) {
        if (!mSystemBackHandlers.contains(handler))
            mSystemBackHandlers.add(handler);
    }

    public void unregisterSystemBackHandler(SystemBackHandler handler) {
        mSystemBackHandlers.remove(handler);
    }

    public void registerOutsideClickHandler(OutsideClickHandler handler) {
        if (!mOutsideClickHandlers.contains(handler))
            mOutsideClickHandlers.add(handler);
    }

    public void unregisterOutsideClickHandler(OutsideClickHandler handler) {
        mOutsideClickHandlers.remove(handler);
    }

    public void addFragment(Fragment fragment) {
        if (!mFragments.contains(fragment))
            mFragments.add(fragment);
    }

    public void removeFragment(Fragment fragment) {
        mFragments.remove(fragment);
    }

    public void openUrlExternally(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Can't open " + url, e);
        }
    }

    /** Back goes to the system-back handlers, then to the outside-click handlers, newest first. */
    boolean dispatchBack() {
        for (int i = mSystemBackHandlers.size() - 1; i >= 0; --i) {
            if (i < mSystemBackHandlers.size() && mSystemBackHandlers.get(i).handleBackPressed())
                return true;
        }
        for (int i = mOutsideClickHandlers.size() - 1; i >= 0; --i) {
            if (i < mOutsideClickHandlers.size() && mOutsideClickHandlers.get(i).handleOutsideClick(true))
                return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !mOutsideClickHandlers.isEmpty()
                && !isInsideFragments(event)) {
            for (int i = mOutsideClickHandlers.size() - 1; i >= 0; --i) {
                if (i < mOutsideClickHandlers.size() && mOutsideClickHandlers.get(i).handleOutsideClick(false))
                    return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isInsideFragments(MotionEvent event) {
        Rect rect = new Rect();
        for (Fragment fragment : mFragments) {
            View view = fragment.getView();
            if (view != null && view.isShown() && view.getGlobalVisibleRect(rect)
                    && rect.contains((int) event.getRawX(), (int) event.getRawY()))
                return true;
        }
        return false;
    }

    private static native boolean nativeInAppNotificationReceived(String pushData);
    private static native void nativePushTokenUpdated();
    private static native void nativeReferralChanged();
}
