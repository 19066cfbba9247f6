/*
 * Shows a web smart app as an overlay fragment on the host activity and reports its close and
 * sign-in requests to native code through the pointer given at construction. openCanvas builds a
 * SmartAppFragment on the UI thread, adds it with a back-stack entry and registers this object as
 * the activity's back handler; closeOtelloSmartApp undoes those steps. A back press the page
 * cannot consume, the fragment's close request and sign-in each end in closeOtelloSmartApp
 * followed by otelloSmartAppClosed, and sign-in then also calls otelloLogInRequested. The fragment
 * reaches this object only through a WeakReference.
 */
package ru.selranex.otellosmartapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.SystemBackHandler;
import ru.selranex.logging.Log;

/** Wraps OtelloSmartApp and manages lifecycle of the app. */
public class OtelloSmartAppManager extends WebViewClient
    implements SystemBackHandler, SmartAppFragment.CloseOtelloHandler, SmartAppFragment.SignInHandler {
  private static final String TAG = "Grym/OtelloSmartAppManager/";
  private static final String FRAGMENT_TAG = "OTELLO_SMART_APP_FRAGMENT";
  private static final String STATUS = "status";
  private static final String PAYLOAD = "payload";

  private volatile long native_ptr_ = 0;
  private GrymMobileActivity activity_;
  private SmartAppFragment fragment_;
  private String initialData_;

  public OtelloSmartAppManager(long ptr) {
    native_ptr_ = ptr;
    // The native side supplies the activity and the cast assumes a GrymMobileActivity; a null
    // result makes openCanvas, closeOtelloSmartApp and tryBackHandle log and return early.
    activity_ = (GrymMobileActivity) getActivity();
  }

  public native Activity getActivity();

  public native void otelloSmartAppClosed(long ptr);

  public native void otelloLogInRequested(long ptr, String sessionData);

  public void openCanvas(@NonNull final String url, @NonNull final String initialData) {
    if (activity_ == null) {
      Log.e(TAG, "openCanvas: There is no activity!");
      return;
    }
    initialData_ = initialData;
    // Fragment work runs on the UI thread, so fragment_ is assigned only when this posted block
    // runs, not when openCanvas returns.
    activity_.runOnUiThread(() -> {
      try {
        FragmentManager fragmentManager = activity_.getSupportFragmentManager();
        // Only one smart app fragment is shown at a time, so a second openCanvas while one is
        // attached is dropped.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
          Log.e(TAG, "Fragment already exist!");
          return;
        }
        fragment_ = new SmartAppFragment(new WeakReference<>(this));

        Bundle args = new Bundle();
        args.putSerializable("url", url);
        args.putSerializable("initialData", initialData);
        fragment_.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(android.R.id.content, fragment_, FRAGMENT_TAG);
        transaction.addToBackStack(FRAGMENT_TAG);
        transaction.commit();

        activity_.registerSystemBackHandler(this);
        activity_.addFragment(fragment_);
      } catch (final Throwable e) {
        Log.e(TAG, "exception: ", e);
      }
    });
  }

  private void closeOtelloSmartApp() {
    if (activity_ == null || fragment_ == null) {
      Log.e(TAG, "closeOtelloSmartApp: There is no fragment or activity!");
      return;
    }
    // Reverses openCanvas: the fragment leaves the activity, back presses stop arriving and the
    // back-stack entry is popped. Clearing fragment_ makes later close or back calls return early.
    activity_.removeFragment(fragment_);
    activity_.unregisterSystemBackHandler(this);
    activity_.getSupportFragmentManager().popBackStack();
    fragment_ = null;
  }

  private boolean tryBackHandle() {
    if (activity_ == null || fragment_ == null) {
      Log.e(TAG, "handleBackPressed: There is no fragment or activity!");
      return false;
    }
    // backPressed touches the WebView, so it runs on the UI thread. runOnUiThread runs it at once
    // when already on that thread, otherwise it posts it, and task.get blocks until it finishes.
    final Callable getBackPressed = new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() {
        return fragment_.backPressed();
      }
    };

    final FutureTask<Boolean> task = new FutureTask(getBackPressed);
    activity_.runOnUiThread(task);
    try {
      // true means the page went back itself. false means it has no history left, so the whole app
      // is closed and native is told, and the press still counts as handled.
      if (task.get()) {
        return true;
      }
      closeOtelloSmartApp();
      otelloSmartAppClosed(native_ptr_);
      return true;
    } catch (final ExecutionException e) {
      Log.e(TAG, e.toString());
    } catch (final InterruptedException e) {
      Log.e(TAG, e.toString());
    }
    return false;
  }

  @Override
  public boolean handleBackPressed() {
    return tryBackHandle();
  }

  @Override
  public void handleCloseOtello() {
    closeOtelloSmartApp();
    otelloSmartAppClosed(native_ptr_);
  }

  @Override
  public void handleSignIn(String sessionData) {
    closeOtelloSmartApp();
    otelloSmartAppClosed(native_ptr_);
    otelloLogInRequested(native_ptr_, sessionData);
  }
}
