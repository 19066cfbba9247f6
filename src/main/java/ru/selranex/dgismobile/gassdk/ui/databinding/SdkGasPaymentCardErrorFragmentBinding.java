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
 * Typed handles to the views with ids in the sdk_gas_payment_card_error_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasPaymentCardErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sdkGasBackButton;

  @NonNull
  public final Button sdkGasErrorAgain;

  @NonNull
  public final Button sdkGasErrorCancel;

  @NonNull
  public final ImageView sdkGasErrorImage;

  @NonNull
  public final TextView sdkGasErrorSubtitle;

  @NonNull
  public final TextView sdkGasErrorTitle;

  private SdkGasPaymentCardErrorFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView sdkGasBackButton, @NonNull Button sdkGasErrorAgain, @NonNull Button sdkGasErrorCancel, @NonNull ImageView sdkGasErrorImage, @NonNull TextView sdkGasErrorSubtitle, @NonNull TextView sdkGasErrorTitle) {
    this.rootView = rootView;
    this.sdkGasBackButton = sdkGasBackButton;
    this.sdkGasErrorAgain = sdkGasErrorAgain;
    this.sdkGasErrorCancel = sdkGasErrorCancel;
    this.sdkGasErrorImage = sdkGasErrorImage;
    this.sdkGasErrorSubtitle = sdkGasErrorSubtitle;
    this.sdkGasErrorTitle = sdkGasErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPaymentCardErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPaymentCardErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_payment_card_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPaymentCardErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_back_button;
      ImageView sdkGasBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBackButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_again;
      Button sdkGasErrorAgain = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorAgain == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_cancel;
      Button sdkGasErrorCancel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorCancel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_image;
      ImageView sdkGasErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorImage == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_subtitle;
      TextView sdkGasErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_title;
      TextView sdkGasErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorTitle == null) {
        break missingId;
      }

      return new SdkGasPaymentCardErrorFragmentBinding((ConstraintLayout) rootView, sdkGasBackButton, sdkGasErrorAgain, sdkGasErrorCancel, sdkGasErrorImage, sdkGasErrorSubtitle, sdkGasErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
