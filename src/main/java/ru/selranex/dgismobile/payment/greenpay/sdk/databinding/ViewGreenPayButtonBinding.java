/*
 * Binds the payment button layout, made up of an SPayButton, an error text view and a progress
 * bar, to typed fields. The inflate method attaches the layout to the given parent and binds the
 * parent as the root. Bind checks the three children in order and throws a NullPointerException
 * naming the first missing one. The R class comes from the gassdk.ui package, so the layout and
 * IDs resolve against that module's resources.
 */
package ru.selranex.dgismobile.payment.greenpay.sdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.selranex.dgismobile.gassdk.ui.R;

import spay.sdk.view.SPayButton;

public final class ViewGreenPayButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SPayButton greenpaySdkButton;

  @NonNull
  public final TextView greenpaySdkButtonError;

  @NonNull
  public final ProgressBar greenpaySdkProgress;

  private ViewGreenPayButtonBinding(@NonNull View rootView, @NonNull SPayButton greenpaySdkButton,
      @NonNull TextView greenpaySdkButtonError, @NonNull ProgressBar greenpaySdkProgress) {
    this.rootView = rootView;
    this.greenpaySdkButton = greenpaySdkButton;
    this.greenpaySdkButtonError = greenpaySdkButtonError;
    this.greenpaySdkProgress = greenpaySdkProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGreenPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at once, because the layout is attached to it and the parent is then
    // used as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_green_pay_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGreenPayButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: button, error text, progress bar. When several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.greenpay_sdk_button;
      SPayButton greenpaySdkButton = (SPayButton) ViewBindings.findChildViewById(rootView, id);
      if (greenpaySdkButton == null) {
        break missingId;
      }

      id = R.id.greenpay_sdk_button_error;
      TextView greenpaySdkButtonError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greenpaySdkButtonError == null) {
        break missingId;
      }

      id = R.id.greenpay_sdk_progress;
      ProgressBar greenpaySdkProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (greenpaySdkProgress == null) {
        break missingId;
      }

      return new ViewGreenPayButtonBinding(rootView, greenpaySdkButton, greenpaySdkButtonError,
          greenpaySdkProgress);
    }
    // Reached only by a break out of the labeled block, so id is always the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
