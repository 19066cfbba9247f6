/*
 * Connects native code to the parking payment bottom sheet. The native side constructs the manager
 * with a pointer, and openPaymentForm shows or reuses the web-view fragment on the UI thread. The
 * fragment reports back through SignalsHandler callbacks, and each callback is forwarded to a
 * native method along with native_ptr_. On close, the fragment is dismissed before the native side
 * is told.
 */
package ru.selranex.parking;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.OutsideClickHandler;
import ru.selranex.logging.Log;

public class GeoPayParkingPaymentManager extends  WebViewClient implements GeoPayParkingPaymentWebView.SignalsHandler, OutsideClickHandler {

    private final GrymMobileActivity activity_;
    private static final String TAG = "Grym/GeoPayParkingPaymentManager/";
    private static final String FRAGMENT_TAG = "GEOPAYPARKING_WEB_VIEW_FRAGMENT";
    private GeoPayParkingPaymentWebView fragment_;

    private volatile long native_ptr_ = 0;

    public GeoPayParkingPaymentManager(long p){
        native_ptr_ = p;
        // The activity comes from the native getActivity call; if it is not a GrymMobileActivity,
        // the cast throws and construction fails.
        activity_ = (GrymMobileActivity)getActivity();
    }

    public native Activity getActivity();

    private void closeWebViewFragment() {
        if(activity_ == null || fragment_ == null){
            Log.e(TAG, "closeWebViewFragment: There is no fragment or activity!");
            return;
        }
        fragment_.dismiss();
        // Runs the dismissal at once, so that a later findFragmentByTag in runOpenPaymentForm no
        // longer finds the closed sheet.
        activity_.getSupportFragmentManager().executePendingTransactions();
        fragment_ = null;
    }

    @Override
    public void handleClose(String returnUrl) {
        closeWebViewFragment();
        webViewClosed(native_ptr_, returnUrl);
    }

    @Override
    public void handleError() {
        webViewError(native_ptr_);
    }

    @Override
    public void handleRetry() {
        webViewRetry(native_ptr_);
    }

    @Override
    public void handleShown() {
        webViewShown(native_ptr_);
    }

    @Override
    public void handleDestroy() {
        webViewDestroy(native_ptr_);
    }

    public void cppDestroyed(){
    }

    private void runOpenPaymentForm(String url){
        try {
            final FragmentManager fm = activity_.getSupportFragmentManager();
            // A sheet with this tag is still attached, so the new URL is loaded into it instead of
            // stacking a second sheet.
            if(fm.findFragmentByTag(FRAGMENT_TAG) != null){
                Log.e(TAG, "Fragment already exist! Opening new url in it.");
                fragment_.openUrl(url);
                return;
            }
            // Locks orientation while the sheet is open; the fragment's onDestroyView sets it back
            // to SCREEN_ORIENTATION_SENSOR.
            activity_.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            // The fragment holds this manager only weakly, through its base class.
            fragment_ = GeoPayParkingPaymentWebView.newInstance(new WeakReference<>(this), url);
            fragment_.show(fm, FRAGMENT_TAG);
        } catch (Throwable e) {
            Log.e(TAG, "exception: ", e);
        }
    }

    public void openPaymentForm(String url){
        Activity activity = this.activity_;
        if(activity == null){
            Log.e(TAG, "openPaymentForm: There is no activity!");
            return;
        }
        // Fragment transactions and orientation changes must run on the main thread, and
        // openPaymentForm may be called from another one.
        activity.runOnUiThread(() -> runOpenPaymentForm(url));
    }


    @Override
    public boolean handleOutsideClick(boolean event) {
        // Returns true whatever the argument is.
        return true;
    }

    public native void webViewDestroy(long ptr);
    public native void webViewShown(long ptr);
    public native void webViewClosed(long ptr, String returnUrl);
    public native void webViewRetry(long ptr);
    public native void webViewError(long ptr);
};
