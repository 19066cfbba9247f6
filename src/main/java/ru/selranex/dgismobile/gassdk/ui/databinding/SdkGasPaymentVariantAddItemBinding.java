package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_payment_variant_add_item layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasPaymentVariantAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SdkGasPaymentVariantDiscountBinding sdkGasDiscount;

  private SdkGasPaymentVariantAddItemBinding(@NonNull ConstraintLayout rootView, @NonNull SdkGasPaymentVariantDiscountBinding sdkGasDiscount) {
    this.rootView = rootView;
    this.sdkGasDiscount = sdkGasDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPaymentVariantAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPaymentVariantAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_payment_variant_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPaymentVariantAddItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_discount;
      View sdkGasDiscount = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasDiscount == null) {
        break missingId;
      }
      SdkGasPaymentVariantDiscountBinding binding_sdkGasDiscount = SdkGasPaymentVariantDiscountBinding.bind(sdkGasDiscount);

      return new SdkGasPaymentVariantAddItemBinding((ConstraintLayout) rootView, binding_sdkGasDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
