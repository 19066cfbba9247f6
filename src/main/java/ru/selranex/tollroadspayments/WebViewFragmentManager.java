/*
 * Connects a native object, identified by an opaque pointer, to a dialog fragment that shows a
 * toll-road payment web form. The native side builds the manager, which fetches the host activity
 * through getActivity, and then calls openPaymentForm, which creates or reuses the fragment on the
 * UI thread. The fragment reports user and page events through EventsHandler, and each event is
 * forwarded to a matching native method along with the stored pointer. Close events dismiss the
 * fragment before notifying native code.
 */
package ru.selranex.tollroadspayments;

import android.app.Activity;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.OutsideClickHandler;
import ru.selranex.logging.Log;

public class WebViewFragmentManager extends WebViewClient implements OutsideClickHandler, TollRoadsWebViewFragment.EventsHandler {
    private GrymMobileActivity activity_;
    private TollRoadsWebViewFragment fragment_;
    /**
     * The pointer is passed back unchanged on every native callback; volatile makes the
     * constructor's write visible to callbacks that run on another thread.
     */
    private volatile long native_ptr_ = 0;

    private static final String TAG = "Grym/WebViewFragmentManager/";
    private static final String FRAGMENT_TAG = "TOLL_ROADS_PAYMENT_WEB_VIEW_FRAGMENT";

    @Override
    public boolean handleOutsideClick(boolean fromStatusBar) {
        // Reports every outside click as handled without acting on it, whatever fromStatusBar is.
        return true;
    }

    @Override
    public void onPaymentResultClosed() {
        // Dismissing first means the fragment is already gone when native code receives the close
        // notice.
        closeWebViewFragment();
        paymentResultClosed(native_ptr_);
    }

    @Override
    public void onPaymentResultShown(boolean isPaymentResultSuccess) {
        paymentResultShown(native_ptr_, isPaymentResultSuccess);
    }

    @Override
    public void onDialogConfirm() {
        dialogConfirm(native_ptr_);
    }

    @Override
    public void onDialogCancel() {
        dialogCancel(native_ptr_);
    }

    @Override
    public void onClose() {
        closeWebViewFragment();
        closed(native_ptr_);
    }

    @Override
    public void onDestroyFragment() {
        // Only notifies native code; fragment_ is not cleared here.
        destroy(native_ptr_);
    }

    @Override
    public void onShown() {
        shown(native_ptr_);
    }

    @Override
    public void onSuccess() {
        success(native_ptr_);
    }

    @Override
    public void onError() {
        error(native_ptr_);
    }

    public WebViewFragmentManager(long nativePtr) {
        native_ptr_ = nativePtr;
        // The cast fails if native code returns an activity of another type; a null result is
        // kept, and both public methods then log and return.
        activity_ = (GrymMobileActivity) getActivity();
    }

    public void closeWebViewFragment() {
        // Both references are needed: fragment_ to dismiss and activity_ to flush the transaction,
        // so a second close after fragment_ is cleared only logs.
        if (!(activity_ != null && fragment_ != null)) {
            Log.e(TAG, "closeWebViewFragment: There is no fragment or activity!");
            return;
        }

        fragment_.dismiss();
        // Runs the dismiss transaction synchronously, so the fragment is removed before the caller
        // goes on to notify native code.
        activity_.getSupportFragmentManager().executePendingTransactions();
        fragment_ = null;
    }

    public void openPaymentForm(String baseUrl, String key, String expirationDate, String cvv, String paymentId, String invoiceId, String paymentHolderId) {
        if (activity_ == null) {
            Log.e(TAG, "openPaymentForm: There is no activity!");
            return;
        }

        // All fragment work is posted to the UI thread, so this method returns before the form is
        // shown.
        activity_.runOnUiThread(() -> {
            try {
                FragmentManager fm = activity_.getSupportFragmentManager();
                // Whether a form is open is judged by the tag in the FragmentManager; when it is
                // found, the current fragment reloads with the new arguments instead of a second
                // dialog being stacked.
                final Fragment webViewFragment = fm.findFragmentByTag(FRAGMENT_TAG);
                if (webViewFragment != null) {
                    Log.e(TAG, "Fragment already exist! Opening with new paymentUrl.");
                    fragment_.openPaymentForm(baseUrl, key, expirationDate, cvv, paymentId, invoiceId, paymentHolderId);
                    return;
                }

                // The fragment holds this manager only through a weak reference, so it does not
                // keep the manager reachable.
                WeakReference<TollRoadsWebViewFragment.EventsHandler> eventsHandlerWeakReferencee = new WeakReference<>(this);
                fragment_ = new TollRoadsWebViewFragment(eventsHandlerWeakReferencee, baseUrl, key, expirationDate, cvv, paymentId, invoiceId, paymentHolderId);
                // Uses the same tag that the lookup above searches for.
                fragment_.show(fm, FRAGMENT_TAG);
            } catch (Throwable e) {
                // Failures inside the posted runnable are logged rather than propagated to the UI
                // thread.
                Log.e(TAG, "exception: ", e);
            }
        });
    }

    public void cppDestroyed() { // Called when native side detaches from us
    }

    /**
     * Each native method receives the pointer given to the constructor so native code can locate
     * its object.
     */
    public native void closed(long ptr);
    public native void shown(long ptr);
    public native void paymentResultShown(long ptr, boolean isPaymentResultSuccess);
    public native void paymentResultClosed(long ptr);
    public native void dialogConfirm(long ptr);
    public native void dialogCancel(long ptr);
    public native void error(long ptr);
    public native void success(long ptr);
    public native void destroy(long ptr);
    public native Activity getActivity();
}
