package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation.CancellationLoadingView;

/**
 * Typed handles to the views with ids in the sdk_gas_status_column_connection_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasStatusColumnConnectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sdkGasStatusCancellation;

  @NonNull
  public final Button sdkGasStatusColumnCancel;

  @NonNull
  public final TextView sdkGasStatusColumnSubtitle;

  @NonNull
  public final CancellationLoadingView sdkGasStatusLoading;

  private SdkGasStatusColumnConnectionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout sdkGasStatusCancellation, @NonNull Button sdkGasStatusColumnCancel, @NonNull TextView sdkGasStatusColumnSubtitle, @NonNull CancellationLoadingView sdkGasStatusLoading) {
    this.rootView = rootView;
    this.sdkGasStatusCancellation = sdkGasStatusCancellation;
    this.sdkGasStatusColumnCancel = sdkGasStatusColumnCancel;
    this.sdkGasStatusColumnSubtitle = sdkGasStatusColumnSubtitle;
    this.sdkGasStatusLoading = sdkGasStatusLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasStatusColumnConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasStatusColumnConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_status_column_connection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasStatusColumnConnectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_status_cancellation;
      ConstraintLayout sdkGasStatusCancellation = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusCancellation == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_column_cancel;
      Button sdkGasStatusColumnCancel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusColumnCancel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_column_subtitle;
      TextView sdkGasStatusColumnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusColumnSubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_loading;
      CancellationLoadingView sdkGasStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusLoading == null) {
        break missingId;
      }

      return new SdkGasStatusColumnConnectionFragmentBinding((ConstraintLayout) rootView, sdkGasStatusCancellation, sdkGasStatusColumnCancel, sdkGasStatusColumnSubtitle, sdkGasStatusLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
