/*
 * Shows and closes a player fragment layered over the activity's content view, and keeps the
 * activity and a listener in step with it. The public show, close and onFragmentClosed methods
 * post work to the UI thread through static helpers that call the private doShow, doClose and
 * doFragmentClosed. doShow adds the fragment with a back-stack entry, registers this object as an
 * outside-click handler and fires onUiShown. doClose only asks the fragment to close; cleanup and
 * onUiClosed happen in doFragmentClosed once the fragment reports it has closed. zvukFragment_ is
 * the state these steps share.
 */
package ru.selranex.zvuk;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.OutsideClickHandler;

public class ZvukUiManager implements OutsideClickHandler, com.pelsadex.playersdk.ui.screens.FragmentEventListener {
    private static final String TAG = "Grym/ZvukUiManager";
    private ZvukUiManagerEventListener listener_;
    /**
     * Non-null from doShow until doFragmentClosed finishes.
     */
    private ZvukFragment zvukFragment_ = null;
    private GrymMobileActivity activity_;

    public ZvukUiManager(Activity activity) {
        activity_ = (GrymMobileActivity) activity;
    }

    private void runOnUiThread(Runnable action) {
        try {
            // With no activity the action is dropped after logging, so nothing posted through here
            // runs.
            if (activity_ == null) {
                Log.e(TAG, "Failed to run on UI thread: null activity instance!");
                return;
            }

            activity_.runOnUiThread(action);
        } catch (Throwable e) {
            Log.e(TAG, "Exception while running on UI thread: ", e);
        }
    }

    private void doShow(ZvukFragment.Page page) {
        try {
            if (activity_ == null) {
                Log.e(TAG, "Failed to show: null activity instance!");
                return;
            }

            FragmentManager fragmentManager = activity_.getSupportFragmentManager();
            // The lookup by tag prevents a second instance from being stacked while one is already
            // attached.
            final Fragment fragment = fragmentManager.findFragmentByTag("ZvukFragmentContainerView");
            if (fragment != null) {
                Log.w(TAG, "Show skipped: fragment already exists");
                return;
            }

            // A reference left from an earlier show whose fragment is no longer attached is
            // discarded before a new fragment is created.
            if (zvukFragment_ != null) {
                zvukFragment_ = null;
                Log.w(TAG, "Fragment reference cleared: fragment was not properly added");
            }

            zvukFragment_ = new ZvukFragment(page);
            zvukFragment_.setEventListener(this);

            final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // android.R.id.content places the fragment over the whole content view.
            transaction.add(android.R.id.content, zvukFragment_, "ZvukFragmentContainerView");
            transaction.addToBackStack("ZvukFragmentContainerView");
            transaction.commit();
            // Running the add synchronously ensures the fragment is attached before the handler is
            // registered and onUiShown fires.
            fragmentManager.executePendingTransactions();

            activity_.registerOutsideClickHandler(this);
            activity_.addFragment(zvukFragment_);

            // The listener is read into a local once, so a concurrent setEventListener cannot null
            // it between the check and the call.
            final ZvukUiManagerEventListener listener = listener_;
            if (listener != null) {
                listener.onUiShown();
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while showing: ", e);
        }
    }

    private void doClose()
    {
        try {
            if (zvukFragment_ == null){
                Log.e(TAG, "Failed to close: fragment is null!");
                return;
            }

            // A fragment that reports it is not shown is left alone, so repeated close requests do
            // nothing.
            if (!zvukFragment_.isShown()){
                Log.w(TAG, "Close skipped: fragment already hidden");
                return;
            }

            // Only starts closing; the fragment's later onFragmentClosed callback performs the
            // cleanup.
            zvukFragment_.close();
        } catch (Throwable e) {
            Log.e(TAG, "Exception while closing UI: ", e);
        }
    }

    private void doFragmentClosed()
    {
        try {
            if (zvukFragment_ == null) {
                Log.e(TAG, "Failed to handle FragmentClosedEvent: fragment is null!");
                return;
            }

            if (activity_ == null) {
                Log.e(TAG, "Failed to handle FragmentClosedEvent: null activity instance!");
                return;
            }

            // Undoes the registrations that doShow made, in the reverse order.
            activity_.removeFragment(zvukFragment_);
            activity_.unregisterOutsideClickHandler(this);
            // The host fragment leaves with the back-stack entry that doShow added.
            activity_.getSupportFragmentManager().popBackStack("ZvukFragmentContainerView", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Runs the pop synchronously, so the tag lookup in a following doShow no longer finds
            // the old fragment.
            activity_.getSupportFragmentManager().executePendingTransactions();

            // Cleared before notifying, so the listener sees the manager already in its closed
            // state.
            zvukFragment_ = null;
            final ZvukUiManagerEventListener listener = listener_;
            if (listener != null) {
                listener.onUiClosed();
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while handling FragmentClosedEvent: ", e);
        }
    }

    /**
     * Static entry points that take the manager explicitly; the posted lambdas call these to reach
     * the private methods.
     */
    public static void lambdaShow(ZvukUiManager zvukUiManager, ZvukFragment.Page value) {
        zvukUiManager.doShow(value);
    }

    public static void lambdaClose(ZvukUiManager zvukUiManager) {
        zvukUiManager.doClose();
    }

    public static void lambdaFragmentClosed(ZvukUiManager zvukUiManager) {
        zvukUiManager.doFragmentClosed();
    }

    /**
     * Returns null before any show and after a close has been handled.
     */
    public static ZvukFragment getZvukFragment(ZvukUiManager zvukUiManager) {
        return zvukUiManager.zvukFragment_;
    }

    public void setEventListener(final ZvukUiManagerEventListener listener)
    {
        listener_ = listener;
    }

    public void show(final ZvukFragment.Page page)
    {
        runOnUiThread(() -> lambdaShow(this, page));
    }

    public void close()
    {
        runOnUiThread(() -> lambdaClose(this));
    }

    @Override
    public boolean handleOutsideClick(boolean fromStatusBar) {
        // The fragment is queried on the UI thread; it answers true when it consumed the back
        // press itself.
        final FutureTask<Boolean> backPressedTask = new FutureTask<>(new Callable<Boolean>() {
            @NonNull
            @Override
            public Boolean call() throws Exception {
                return zvukFragment_ != null && zvukFragment_.isBackPressed();
            }
        });
        // Activity.runOnUiThread runs the task immediately when already on the UI thread, so the
        // get below does not wait on itself there.
        runOnUiThread(backPressedTask);
        try {
            // Blocks the calling thread until the task has run on the UI thread.
            final boolean isBackPressed = backPressedTask.get();
            if (!isBackPressed) {
                // When the fragment did not consume the back press, the whole UI is closed.
                close();
            }

            return true;
        } catch (Throwable e) {
            Log.e(TAG, "Exception while handling outside click: ", e);
            // Any failure while waiting for or running the query is reported as not handled.
            return false;
        }
    }

    @Override
    public void onFragmentClosed() {
        // Called by the fragment once it has closed; the cleanup runs on the UI thread.
        runOnUiThread(() -> lambdaFragmentClosed(this));
    }
}
