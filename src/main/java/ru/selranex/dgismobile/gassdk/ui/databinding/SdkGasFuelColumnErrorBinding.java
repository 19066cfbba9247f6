package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_fuel_column_error layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelColumnErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sdkGasAddress;

  @NonNull
  public final ImageView sdkGasCloseButton;

  @NonNull
  public final Button sdkGasErrorActionButton;

  @NonNull
  public final TextView sdkGasErrorComment;

  @NonNull
  public final ImageView sdkGasErrorImage;

  @NonNull
  public final TextView sdkGasErrorTitle;

  @NonNull
  public final TextView sdkGasFirm;

  @NonNull
  public final SdkGasProfileFooterBinding sdkGasProfileFooterContainer;

  private SdkGasFuelColumnErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sdkGasAddress, @NonNull ImageView sdkGasCloseButton, @NonNull Button sdkGasErrorActionButton, @NonNull TextView sdkGasErrorComment, @NonNull ImageView sdkGasErrorImage, @NonNull TextView sdkGasErrorTitle, @NonNull TextView sdkGasFirm, @NonNull SdkGasProfileFooterBinding sdkGasProfileFooterContainer) {
    this.rootView = rootView;
    this.sdkGasAddress = sdkGasAddress;
    this.sdkGasCloseButton = sdkGasCloseButton;
    this.sdkGasErrorActionButton = sdkGasErrorActionButton;
    this.sdkGasErrorComment = sdkGasErrorComment;
    this.sdkGasErrorImage = sdkGasErrorImage;
    this.sdkGasErrorTitle = sdkGasErrorTitle;
    this.sdkGasFirm = sdkGasFirm;
    this.sdkGasProfileFooterContainer = sdkGasProfileFooterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelColumnErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelColumnErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_column_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelColumnErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_address;
      TextView sdkGasAddress = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasAddress == null) {
        break missingId;
      }

      id = R.id.sdk_gas_close_button;
      ImageView sdkGasCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCloseButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_action_button;
      Button sdkGasErrorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorActionButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_comment;
      TextView sdkGasErrorComment = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorComment == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_image;
      ImageView sdkGasErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorImage == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_title;
      TextView sdkGasErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_firm;
      TextView sdkGasFirm = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFirm == null) {
        break missingId;
      }

      id = R.id.sdk_gas_profile_footer_container;
      View sdkGasProfileFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasProfileFooterContainer == null) {
        break missingId;
      }
      SdkGasProfileFooterBinding binding_sdkGasProfileFooterContainer = SdkGasProfileFooterBinding.bind(sdkGasProfileFooterContainer);

      return new SdkGasFuelColumnErrorBinding((ConstraintLayout) rootView, sdkGasAddress, sdkGasCloseButton, sdkGasErrorActionButton, sdkGasErrorComment, sdkGasErrorImage, sdkGasErrorTitle, sdkGasFirm, binding_sdkGasProfileFooterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
