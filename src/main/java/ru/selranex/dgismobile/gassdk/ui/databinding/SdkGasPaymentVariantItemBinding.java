/*
 * Binds the four required child views of the sdk_gas_payment_variant_item layout, plus its
 * ConstraintLayout root, to typed final fields. Both inflate overloads end in bind, which looks up
 * each id in order and stops at the first one that is missing. It then either returns a fully
 * populated instance or throws a NullPointerException naming that id.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

public final class SdkGasPaymentVariantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sdkGasDivider;

  @NonNull
  public final ImageView sdkGasIcArrow;

  @NonNull
  public final ImageView sdkGasPaymentImage;

  @NonNull
  public final TextView sdkGasPaymentText;

  /**
   * Reached only through bind, after all four lookups have returned non-null views.
   */
  private SdkGasPaymentVariantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sdkGasDivider, @NonNull ImageView sdkGasIcArrow,
      @NonNull ImageView sdkGasPaymentImage, @NonNull TextView sdkGasPaymentText) {
    this.rootView = rootView;
    this.sdkGasDivider = sdkGasDivider;
    this.sdkGasIcArrow = sdkGasIcArrow;
    this.sdkGasPaymentImage = sdkGasPaymentImage;
    this.sdkGasPaymentText = sdkGasPaymentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPaymentVariantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPaymentVariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the item's own root; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.sdk_gas_payment_variant_item, parent, false);
    // The view joins parent before binding, so a failing bind leaves it attached there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already-inflated item view and binds it. The lookup order decides which id is
   * reported: if both the divider and the text are missing, the message names sdk_gas_divider.
   */
  @NonNull
  public static SdkGasPaymentVariantItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.sdk_gas_divider;
      // A view of another class under this id throws ClassCastException on assignment rather than
      // yielding null.
      ImageView sdkGasDivider = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasDivider == null) {
        break missingId;
      }

      id = R.id.sdk_gas_ic_arrow;
      ImageView sdkGasIcArrow = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasIcArrow == null) {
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

      // Casting the root requires it to be a ConstraintLayout; any other root class fails here.
      return new SdkGasPaymentVariantItemBinding((ConstraintLayout) rootView, sdkGasDivider,
          sdkGasIcArrow, sdkGasPaymentImage, sdkGasPaymentText);
    }
    // id keeps the value from the failed lookup, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
