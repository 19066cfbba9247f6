/*
 * Binds the sdk_gas_loyalty_discount_block_view layout, whose root is a ConstraintLayout, to typed
 * fields for one image view and three text views. Both inflate overloads create a fresh root from
 * the layout and pass it to bind. bind finds each child by id and either returns a complete
 * binding or throws, naming the first view it could not find.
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

public final class SdkGasLoyaltyDiscountBlockViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the concrete layout type; bind supplies it
   * through a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView sdkGasLoyaltyDescription1;

  @NonNull
  public final TextView sdkGasLoyaltyDescription2;

  @NonNull
  public final TextView sdkGasLoyaltyDiscount;

  private SdkGasLoyaltyDiscountBlockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull TextView sdkGasLoyaltyDescription1,
      @NonNull TextView sdkGasLoyaltyDescription2, @NonNull TextView sdkGasLoyaltyDiscount) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.sdkGasLoyaltyDescription1 = sdkGasLoyaltyDescription1;
    this.sdkGasLoyaltyDescription2 = sdkGasLoyaltyDescription2;
    this.sdkGasLoyaltyDiscount = sdkGasLoyaltyDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasLoyaltyDiscountBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasLoyaltyDiscountBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, while a
    // non-null parent still lets the inflater build matching layout params; attaching by hand
    // afterwards means bind always gets the layout root.
    View root = inflater.inflate(R.layout.sdk_gas_loyalty_discount_block_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasLoyaltyDiscountBlockViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_description1;
      TextView sdkGasLoyaltyDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyDescription1 == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_description2;
      TextView sdkGasLoyaltyDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyDescription2 == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_discount;
      TextView sdkGasLoyaltyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyDiscount == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view message.
      return new SdkGasLoyaltyDiscountBlockViewBinding((ConstraintLayout) rootView, imageView4,
          sdkGasLoyaltyDescription1, sdkGasLoyaltyDescription2, sdkGasLoyaltyDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
