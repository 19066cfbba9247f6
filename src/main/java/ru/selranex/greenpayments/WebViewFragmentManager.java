/*
 * Opens URLs in a bottom-sheet WebView fragment for native code and forwards the fragment's
 * lifecycle signals back to it. A native pointer is received at construction and passed to every
 * native callback. The activity comes from a native getter. openUrl moves the work to the UI
 * thread, where either the existing fragment loads the URL or a new fragment is shown. Signals
 * from the fragment, such as shown, close, destroy, error and retry, are each turned into the
 * matching native call, and close dismisses the fragment first.
 */
package ru.selranex.greenpayments;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.OutsideClickHandler;
import ru.selranex.logging.Log;

public class WebViewFragmentManager extends WebViewClient implements OutsideClickHandler,
        WebViewBottomSheetDialogFragment.SignalsHandler {
    private static final String TAG = "Grym/GreenPaymentsFragmentManager/";
    private static final String FRAGMENT_TAG = "GREENPAYMENTS_WEB_VIEW_FRAGMENT";

    private GrymMobileActivity activity_;
    private WebViewBottomSheetDialogFragment fragment_;

    /**
     * Volatile because it is read on the UI thread and on other threads that call in. Every native
     * callback gets this value as its first argument.
     */
    private volatile long native_ptr_ = 0;

    public native void webViewFragmentError(long native_ptr);
    public native void webViewFragmentShown(long native_ptr);
    public native void webViewFragmentClosed(long native_ptr, String reason);
    public native void webViewFragmentDestroy(long native_ptr);
    public native void webViewFragmentRetry(long native_ptr);

    public native Activity getActivity();

    public WebViewFragmentManager(long native_ptr) {
        native_ptr_ = native_ptr;
        // The cast requires the native side to return a GrymMobileActivity; if the getter returns
        // null, activity_ stays null and openUrl only logs.
        activity_ = (GrymMobileActivity) getActivity();
    }

    public void cppDestroyed() {
    }

    private void closeWebViewFragment() {
        if (activity_ == null || fragment_ == null) {
            Log.e(TAG, "closeWebViewFragment: There is no fragment or activity!");
            return;
        }
        fragment_.dismiss();
        // Runs the dismissal at once rather than later, so a findFragmentByTag call after this no
        // longer finds the closed fragment and a new one can be shown.
        activity_.getSupportFragmentManager().executePendingTransactions();
        fragment_ = null;
    }

    private void openUrlInFragment(String url) {
        try {
            FragmentManager manager = activity_.getSupportFragmentManager();
            Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);

            if (fragment != null) {
                Log.e(TAG, "Fragment already exist! Opening new url in it.");
                fragment_.openUrl(url);
                return;
            }

            // Stops sensor-driven rotation before the sheet is shown.
            activity_.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            fragment_ = WebViewBottomSheetDialogFragment.newInstance(
                    new WeakReference<>(this), url);
            fragment_.show(manager, FRAGMENT_TAG);
        } catch (final Throwable e) {
            Log.e(TAG, "exception: ", e);
            webViewFragmentError(native_ptr_);
        }
    }

    public void openUrl(String url) {
        if (activity_ == null) {
            Log.e(TAG, "openUrl: There is no activity!");
            return;
        }

        // Fragment transactions must run on the main thread, and openUrl may be called from
        // elsewhere, so the work is posted to the UI thread.
        activity_.runOnUiThread(() -> openUrlInFragment(url));
    }

    @Override
    public boolean handleOutsideClick(boolean cleared) {
        return true;
    }

    @Override
    public void handleShown() {
        webViewFragmentShown(native_ptr_);
    }

    @Override
    public void handleClose(String reason) {
        // The fragment is dismissed before native code is told, so the fragment is already gone
        // when native code reacts to the close reason.
        closeWebViewFragment();
        webViewFragmentClosed(native_ptr_, reason);
    }

    @Override
    public void handleDestoy() {
        webViewFragmentDestroy(native_ptr_);
    }

    @Override
    public void handleError() {
        webViewFragmentError(native_ptr_);
    }

    @Override
    public void handleRetry() {
        webViewFragmentRetry(native_ptr_);
    }
}
