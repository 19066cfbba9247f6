package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation.CancellationLoadingView;

/**
 * Typed handles to the views with ids in the sdk_gas_status_error_common_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasStatusErrorCommonFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sdkGasErrorCommonCancel;

  @NonNull
  public final Button sdkGasErrorCommonRetry;

  @NonNull
  public final ConstraintLayout sdkGasStatusCancellation;

  @NonNull
  public final CancellationLoadingView sdkGasStatusLoading;

  private SdkGasStatusErrorCommonFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button sdkGasErrorCommonCancel, @NonNull Button sdkGasErrorCommonRetry, @NonNull ConstraintLayout sdkGasStatusCancellation, @NonNull CancellationLoadingView sdkGasStatusLoading) {
    this.rootView = rootView;
    this.sdkGasErrorCommonCancel = sdkGasErrorCommonCancel;
    this.sdkGasErrorCommonRetry = sdkGasErrorCommonRetry;
    this.sdkGasStatusCancellation = sdkGasStatusCancellation;
    this.sdkGasStatusLoading = sdkGasStatusLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasStatusErrorCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasStatusErrorCommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_status_error_common_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasStatusErrorCommonFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_error_common_cancel;
      Button sdkGasErrorCommonCancel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorCommonCancel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_common_retry;
      Button sdkGasErrorCommonRetry = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorCommonRetry == null) {
        break missingId;
      }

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

      return new SdkGasStatusErrorCommonFragmentBinding((ConstraintLayout) rootView, sdkGasErrorCommonCancel, sdkGasErrorCommonRetry, sdkGasStatusCancellation, sdkGasStatusLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
