package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_payment_variant_google_item layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasPaymentVariantGoogleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SdkGasPaymentVariantDiscountBinding sdkGasDiscount;

  @NonNull
  public final ImageView sdkGasSelected;

  private SdkGasPaymentVariantGoogleItemBinding(@NonNull ConstraintLayout rootView, @NonNull SdkGasPaymentVariantDiscountBinding sdkGasDiscount, @NonNull ImageView sdkGasSelected) {
    this.rootView = rootView;
    this.sdkGasDiscount = sdkGasDiscount;
    this.sdkGasSelected = sdkGasSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPaymentVariantGoogleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPaymentVariantGoogleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_payment_variant_google_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPaymentVariantGoogleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_discount;
      View sdkGasDiscount = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasDiscount == null) {
        break missingId;
      }
      SdkGasPaymentVariantDiscountBinding binding_sdkGasDiscount = SdkGasPaymentVariantDiscountBinding.bind(sdkGasDiscount);

      id = R.id.sdk_gas_selected;
      ImageView sdkGasSelected = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasSelected == null) {
        break missingId;
      }

      return new SdkGasPaymentVariantGoogleItemBinding((ConstraintLayout) rootView, binding_sdkGasDiscount, sdkGasSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
