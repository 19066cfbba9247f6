/*
 * Binds the three child views of the sdk_gas_loyalty_pay_button_view layout: a ConstraintLayout, a
 * text view and a progress bar. inflate places the layout's views directly inside a required
 * parent and then binds that parent, so getRoot returns the caller's own container. bind finds
 * each child by id and either returns a binding with all three or throws, naming the first one
 * that is missing.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;

public final class SdkGasLoyaltyPayButtonViewBinding implements ViewBinding {
  /**
   * Kept as a plain View because, when built through inflate, this is the caller's parent and its
   * concrete type is unknown.
   */
  @NonNull
  private final View rootView;

  /**
   * A child found by id, distinct from the root view held in rootView.
   */
  @NonNull
  public final ConstraintLayout sdkGasLoyaltyPayButton;

  @NonNull
  public final TextView sdkGasLoyaltyPayButtonText;

  @NonNull
  public final ProgressBar sdkGasPayProgress;

  private SdkGasLoyaltyPayButtonViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout sdkGasLoyaltyPayButton,
      @NonNull TextView sdkGasLoyaltyPayButtonText, @NonNull ProgressBar sdkGasPayProgress) {
    this.rootView = rootView;
    this.sdkGasLoyaltyPayButton = sdkGasLoyaltyPayButton;
    this.sdkGasLoyaltyPayButtonText = sdkGasLoyaltyPayButtonText;
    this.sdkGasPayProgress = sdkGasPayProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasLoyaltyPayButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check gives a clear message even though parent is annotated non-null,
    // because the annotation has no run-time effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent adds the inflated views to parent; the view it
    // returns is discarded and binding uses parent.
    inflater.inflate(R.layout.sdk_gas_loyalty_pay_button_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SdkGasLoyaltyPayButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in field order; the first absent one leaves its id in id and breaks
    // out before the constructor is reached.
    missingId: {
      id = R.id.sdk_gas_loyalty_pay_button;
      ConstraintLayout sdkGasLoyaltyPayButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyPayButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_pay_button_text;
      TextView sdkGasLoyaltyPayButtonText = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyPayButtonText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_pay_progress;
      ProgressBar sdkGasPayProgress = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPayProgress == null) {
        break missingId;
      }

      return new SdkGasLoyaltyPayButtonViewBinding(rootView, sdkGasLoyaltyPayButton,
          sdkGasLoyaltyPayButtonText, sdkGasPayProgress);
    }
    // Converts the failing id to its resource name so the NullPointerException message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
