/*
 * Binds the sdk_gas_status_paying_fragment layout to four typed fields: a cancellation container,
 * a CancellationLoadingView, a cancel button and a title. Callers either inflate the layout
 * through one of the inflate methods or hand an existing root to bind. Both routes end in bind,
 * which resolves each child id and only then constructs the binding. A lookup that comes back null
 * stops binding with a NullPointerException naming that view's resource.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation.CancellationLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SdkGasStatusPayingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sdkGasStatusCancellation;

  @NonNull
  public final CancellationLoadingView sdkGasStatusLoading;

  @NonNull
  public final Button sdkGasStatusPayingCancel;

  @NonNull
  public final TextView sdkGasStatusPayingTitle;

  private SdkGasStatusPayingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sdkGasStatusCancellation,
      @NonNull CancellationLoadingView sdkGasStatusLoading,
      @NonNull Button sdkGasStatusPayingCancel, @NonNull TextView sdkGasStatusPayingTitle) {
    this.rootView = rootView;
    this.sdkGasStatusCancellation = sdkGasStatusCancellation;
    this.sdkGasStatusLoading = sdkGasStatusLoading;
    this.sdkGasStatusPayingCancel = sdkGasStatusPayingCancel;
    this.sdkGasStatusPayingTitle = sdkGasStatusPayingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasStatusPayingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasStatusPayingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the return value the inflated root itself instead of parent, while
    // parent, if given, still shapes its layout params.
    View root = inflater.inflate(R.layout.sdk_gas_status_paying_fragment, parent, false);
    // Adding by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasStatusPayingFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both the container and the cancel button
      // missing, the message names sdk_gas_status_cancellation.
      id = R.id.sdk_gas_status_cancellation;
      ConstraintLayout sdkGasStatusCancellation = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusCancellation == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_loading;
      CancellationLoadingView sdkGasStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusLoading == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_paying_cancel;
      Button sdkGasStatusPayingCancel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusPayingCancel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_paying_title;
      TextView sdkGasStatusPayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusPayingTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; anything else makes this cast throw
      // ClassCastException.
      return new SdkGasStatusPayingFragmentBinding((ConstraintLayout) rootView,
          sdkGasStatusCancellation, sdkGasStatusLoading, sdkGasStatusPayingCancel,
          sdkGasStatusPayingTitle);
    }
    // id is left at the value that failed, and getResourceName reports it by package, type and
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
