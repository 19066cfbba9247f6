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
 * Typed handles to the views with ids in the sdk_gas_status_fuel_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasStatusFuelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sdkGasStatusCancellation;

  @NonNull
  public final Button sdkGasStatusFuelCancel;

  @NonNull
  public final CancellationLoadingView sdkGasStatusLoading;

  private SdkGasStatusFuelFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout sdkGasStatusCancellation, @NonNull Button sdkGasStatusFuelCancel, @NonNull CancellationLoadingView sdkGasStatusLoading) {
    this.rootView = rootView;
    this.sdkGasStatusCancellation = sdkGasStatusCancellation;
    this.sdkGasStatusFuelCancel = sdkGasStatusFuelCancel;
    this.sdkGasStatusLoading = sdkGasStatusLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasStatusFuelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasStatusFuelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_status_fuel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasStatusFuelFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_status_cancellation;
      ConstraintLayout sdkGasStatusCancellation = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusCancellation == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_fuel_cancel;
      Button sdkGasStatusFuelCancel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusFuelCancel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_loading;
      CancellationLoadingView sdkGasStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusLoading == null) {
        break missingId;
      }

      return new SdkGasStatusFuelFragmentBinding((ConstraintLayout) rootView, sdkGasStatusCancellation, sdkGasStatusFuelCancel, sdkGasStatusLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
