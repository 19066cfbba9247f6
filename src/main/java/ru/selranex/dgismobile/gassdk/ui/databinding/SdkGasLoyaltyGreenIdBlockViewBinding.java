/*
 * Binds the sdk_gas_loyalty_green_id_block_view layout, rooted in a ConstraintLayout, to typed
 * fields for one image view and two text views. Inflation always creates the root separately and
 * can optionally add it to a parent. bind then resolves the three children in a fixed order and
 * stops at the first one that is absent.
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

public final class SdkGasLoyaltyGreenIdBlockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView sdkGasLoyaltyDescription1;

  @NonNull
  public final TextView sdkGasLoyaltyDiscount;

  /**
   * Reached only from bind, after each child has been checked for null.
   */
  private SdkGasLoyaltyGreenIdBlockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull TextView sdkGasLoyaltyDescription1,
      @NonNull TextView sdkGasLoyaltyDiscount) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.sdkGasLoyaltyDescription1 = sdkGasLoyaltyDescription1;
    this.sdkGasLoyaltyDiscount = sdkGasLoyaltyDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasLoyaltyGreenIdBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root; the parent that eventually holds it will supply layout
    // params when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasLoyaltyGreenIdBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own ConstraintLayout, which bind later casts;
    // parent here only shapes the layout params.
    View root = inflater.inflate(R.layout.sdk_gas_loyalty_green_id_block_view, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent set to true with a null parent
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasLoyaltyGreenIdBlockViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters for error reporting: if the image view and the description are
    // present but the discount view is absent, id ends as the discount id.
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

      id = R.id.sdk_gas_loyalty_discount;
      TextView sdkGasLoyaltyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyDiscount == null) {
        break missingId;
      }

      return new SdkGasLoyaltyGreenIdBlockViewBinding((ConstraintLayout) rootView, imageView4,
          sdkGasLoyaltyDescription1, sdkGasLoyaltyDiscount);
    }
    // Builds the failure message from the resource name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
