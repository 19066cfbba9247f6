/*
 * Binds the views of one payment-variant list item layout, whose root must be a ConstraintLayout,
 * to typed fields. Either inflate overload creates the layout and passes its root to bind. Bind
 * looks up each required child by ID and wraps the discount child in its own nested binding. The
 * first child that is missing aborts binding with a NullPointerException naming that view's
 * resource.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.selranex.dgismobile.gassdk.ui.R;


public final class SdkGasPaymentVariantGreenItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SdkGasPaymentVariantAddItemNoDiscountBinding sdkGasDiscount;

  @NonNull
  public final ImageView sdkGasDivider;

  @NonNull
  public final ImageView sdkGasPaymentImage;

  @NonNull
  public final TextView sdkGasPaymentText;

  @NonNull
  public final ImageView sdkGasSelected;

  private SdkGasPaymentVariantGreenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SdkGasPaymentVariantAddItemNoDiscountBinding sdkGasDiscount,
      @NonNull ImageView sdkGasDivider, @NonNull ImageView sdkGasPaymentImage,
      @NonNull TextView sdkGasPaymentText, @NonNull ImageView sdkGasSelected) {
    this.rootView = rootView;
    this.sdkGasDiscount = sdkGasDiscount;
    this.sdkGasDivider = sdkGasDivider;
    this.sdkGasPaymentImage = sdkGasPaymentImage;
    this.sdkGasPaymentText = sdkGasPaymentText;
    this.sdkGasSelected = sdkGasSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPaymentVariantGreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPaymentVariantGreenItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters; attaching
    // is done by hand below. If attachToParent is true, parent must not be null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.sdk_gas_payment_variant_green_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPaymentVariantGreenItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID it was
    // searching for, so the code after the block can name exactly which view is missing.
    missingId: {
      id = R.id.sdk_gas_discount;
      View sdkGasDiscount = ViewBindings.findChildViewById(rootView, id);
      // The discount check is inverted compared with the other checks: a null result skips the
      // whole nested block and falls through to the error with id still set to sdk_gas_discount.
      if (sdkGasDiscount != null) {
        // Binding the nested layout runs its own required-view checks, which may throw before the
        // remaining lookups here are tried.
        SdkGasPaymentVariantAddItemNoDiscountBinding binding_sdkGasDiscount = SdkGasPaymentVariantAddItemNoDiscountBinding.bind(sdkGasDiscount);
        id = R.id.sdk_gas_divider;
        ImageView sdkGasDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasDivider == null) {
          break missingId;
        }

        id = R.id.sdk_gas_payment_image;
        ImageView sdkGasPaymentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasPaymentImage == null) {
          break missingId;
        }

        id = R.id.sdk_gas_payment_text;
        TextView sdkGasPaymentText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasPaymentText == null) {
          break missingId;
        }

        id = R.id.sdk_gas_selected;
        ImageView sdkGasSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasSelected == null) {
          break missingId;
        }

        // The cast requires the root passed to bind to be a ConstraintLayout; any other view type
        // throws ClassCastException here even when every child is found.
        return new SdkGasPaymentVariantGreenItemBinding((ConstraintLayout) rootView,
            binding_sdkGasDiscount, sdkGasDivider, sdkGasPaymentImage, sdkGasPaymentText,
            sdkGasSelected);
      }
    }
    // Turns the numeric ID into its full resource name for the message, for example a
    // package-qualified id/sdk_gas_divider entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
