/*
 * Exposes the views of the sdk_gas_view_payment_option layout as typed fields: two text views and
 * three image views under a ConstraintLayout root. The short inflate overload delegates to the
 * full one with no parent. The full one inflates, optionally attaches, and then calls bind. bind
 * resolves the five ids one after another and creates the binding only when all are found.
 * Otherwise it throws a NullPointerException named after the first missing resource.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SdkGasViewPaymentOptionBinding implements ViewBinding {
  /**
   * Not public; getRoot hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sdkGasPaymentOptionDigits;

  @NonNull
  public final TextView sdkGasPaymentOptionDiscount;

  @NonNull
  public final ImageView sdkGasPaymentOptionDown;

  @NonNull
  public final ImageView sdkGasPaymentOptionLogo;

  @NonNull
  public final ImageView sdkGasPaymentOptionsDivider;

  private SdkGasViewPaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sdkGasPaymentOptionDigits, @NonNull TextView sdkGasPaymentOptionDiscount,
      @NonNull ImageView sdkGasPaymentOptionDown, @NonNull ImageView sdkGasPaymentOptionLogo,
      @NonNull ImageView sdkGasPaymentOptionsDivider) {
    this.rootView = rootView;
    this.sdkGasPaymentOptionDigits = sdkGasPaymentOptionDigits;
    this.sdkGasPaymentOptionDiscount = sdkGasPaymentOptionDiscount;
    this.sdkGasPaymentOptionDown = sdkGasPaymentOptionDown;
    this.sdkGasPaymentOptionLogo = sdkGasPaymentOptionLogo;
    this.sdkGasPaymentOptionsDivider = sdkGasPaymentOptionsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root, which bind expects; passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.sdk_gas_view_payment_option, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasViewPaymentOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The check order sets which id the exception names: with digits and logo both absent,
      // sdk_gas_payment_option_digits is reported.
      id = R.id.sdk_gas_payment_option_digits;
      TextView sdkGasPaymentOptionDigits = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentOptionDigits == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_option_discount;
      TextView sdkGasPaymentOptionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentOptionDiscount == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_option_down;
      ImageView sdkGasPaymentOptionDown = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentOptionDown == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_option_logo;
      ImageView sdkGasPaymentOptionLogo = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentOptionLogo == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_options_divider;
      ImageView sdkGasPaymentOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentOptionsDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new SdkGasViewPaymentOptionBinding((ConstraintLayout) rootView,
          sdkGasPaymentOptionDigits, sdkGasPaymentOptionDiscount, sdkGasPaymentOptionDown,
          sdkGasPaymentOptionLogo, sdkGasPaymentOptionsDivider);
    }
    // id still carries the id that failed; getResourceName expands it to package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
