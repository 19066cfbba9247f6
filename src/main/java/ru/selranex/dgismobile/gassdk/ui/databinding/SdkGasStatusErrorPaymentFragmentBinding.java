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
 * Typed handles to the views with ids in the sdk_gas_status_error_payment_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasStatusErrorPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sdkGasErrorPaymentCancel;

  @NonNull
  public final Button sdkGasErrorPaymentRetry;

  @NonNull
  public final ConstraintLayout sdkGasStatusCancellation;

  @NonNull
  public final CancellationLoadingView sdkGasStatusLoading;

  private SdkGasStatusErrorPaymentFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button sdkGasErrorPaymentCancel, @NonNull Button sdkGasErrorPaymentRetry, @NonNull ConstraintLayout sdkGasStatusCancellation, @NonNull CancellationLoadingView sdkGasStatusLoading) {
    this.rootView = rootView;
    this.sdkGasErrorPaymentCancel = sdkGasErrorPaymentCancel;
    this.sdkGasErrorPaymentRetry = sdkGasErrorPaymentRetry;
    this.sdkGasStatusCancellation = sdkGasStatusCancellation;
    this.sdkGasStatusLoading = sdkGasStatusLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasStatusErrorPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasStatusErrorPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_status_error_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasStatusErrorPaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_error_payment_cancel;
      Button sdkGasErrorPaymentCancel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorPaymentCancel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_payment_retry;
      Button sdkGasErrorPaymentRetry = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorPaymentRetry == null) {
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

      return new SdkGasStatusErrorPaymentFragmentBinding((ConstraintLayout) rootView, sdkGasErrorPaymentCancel, sdkGasErrorPaymentRetry, sdkGasStatusCancellation, sdkGasStatusLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
