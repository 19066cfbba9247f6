package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_payment_variant_card_item layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasPaymentVariantCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sdkGasPaymentHint;

  @NonNull
  public final ImageView sdkGasPaymentImage;

  @NonNull
  public final TextView sdkGasPaymentText;

  @NonNull
  public final ProgressBar sdkGasProgress;

  @NonNull
  public final ImageView sdkGasRemove;

  @NonNull
  public final ImageView sdkGasSelected;

  private SdkGasPaymentVariantCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sdkGasPaymentHint, @NonNull ImageView sdkGasPaymentImage, @NonNull TextView sdkGasPaymentText, @NonNull ProgressBar sdkGasProgress, @NonNull ImageView sdkGasRemove, @NonNull ImageView sdkGasSelected) {
    this.rootView = rootView;
    this.sdkGasPaymentHint = sdkGasPaymentHint;
    this.sdkGasPaymentImage = sdkGasPaymentImage;
    this.sdkGasPaymentText = sdkGasPaymentText;
    this.sdkGasProgress = sdkGasProgress;
    this.sdkGasRemove = sdkGasRemove;
    this.sdkGasSelected = sdkGasSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPaymentVariantCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPaymentVariantCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_payment_variant_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPaymentVariantCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_payment_hint;
      TextView sdkGasPaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentHint == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_image;
      ImageView sdkGasPaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentImage == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_text;
      TextView sdkGasPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_progress;
      ProgressBar sdkGasProgress = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasProgress == null) {
        break missingId;
      }

      id = R.id.sdk_gas_remove;
      ImageView sdkGasRemove = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasRemove == null) {
        break missingId;
      }

      id = R.id.sdk_gas_selected;
      ImageView sdkGasSelected = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasSelected == null) {
        break missingId;
      }

      return new SdkGasPaymentVariantCardItemBinding((ConstraintLayout) rootView, sdkGasPaymentHint, sdkGasPaymentImage, sdkGasPaymentText, sdkGasProgress, sdkGasRemove, sdkGasSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
