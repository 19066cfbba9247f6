/*
 * Wraps the views of the card payment layout so a caller reaches each one as a typed field instead
 * of searching the view tree. Both inflate overloads create the layout and hand its root to bind.
 * bind looks up fourteen child views by id in a fixed order. It returns a binding holding them
 * together with the root ScrollView, or throws an exception naming the first id it could not find.
 * Once built, the binding only holds references and does not change the views.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.common.ValidatedEditText;

public final class SdkGasPaymentCardBindingFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
   * narrower ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cardCodeDescription;

  @NonNull
  public final ValidatedEditText cardCodeInput;

  @NonNull
  public final TextView cardCodeTitle;

  @NonNull
  public final ValidatedEditText cardExpireDateInput;

  @NonNull
  public final TextView cardExpireDateTitle;

  @NonNull
  public final TextView cardNumberErrorDescription;

  @NonNull
  public final ValidatedEditText cardNumberInput;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView paymentInfo;

  @NonNull
  public final TextView sdkGasRulesTitle;

  /**
   * Private, so an instance can be obtained only through bind, which has already found every
   * argument.
   */
  private SdkGasPaymentCardBindingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backButton, @NonNull TextView cardCodeDescription,
      @NonNull ValidatedEditText cardCodeInput, @NonNull TextView cardCodeTitle,
      @NonNull ValidatedEditText cardExpireDateInput, @NonNull TextView cardExpireDateTitle,
      @NonNull TextView cardNumberErrorDescription, @NonNull ValidatedEditText cardNumberInput,
      @NonNull TextView cardTitle, @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Button payButton, @NonNull TextView paymentInfo, @NonNull TextView sdkGasRulesTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardCodeDescription = cardCodeDescription;
    this.cardCodeInput = cardCodeInput;
    this.cardCodeTitle = cardCodeTitle;
    this.cardExpireDateInput = cardExpireDateInput;
    this.cardExpireDateTitle = cardExpireDateTitle;
    this.cardNumberErrorDescription = cardNumberErrorDescription;
    this.cardNumberInput = cardNumberInput;
    this.cardTitle = cardTitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.payButton = payButton;
    this.paymentInfo = paymentInfo;
    this.sdkGasRulesTitle = sdkGasRulesTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPaymentCardBindingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root takes no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPaymentCardBindingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, even when attaching is requested, so the returned
    // root is the layout's own top view rather than the parent. A parent, if given, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.sdk_gas_payment_card_binding_fragment, parent, false);
    // Attaching is done by hand after inflation, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPaymentCardBindingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below it; reaching the
    // end of the block means all fourteen views exist.
    missingId: {
      // Lookups follow the order of the fields, so if both card_title and pay_button are missing,
      // the exception names card_title.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_code_description;
      TextView cardCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeDescription == null) {
        break missingId;
      }

      id = R.id.card_code_input;
      ValidatedEditText cardCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeInput == null) {
        break missingId;
      }

      id = R.id.card_code_title;
      TextView cardCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeTitle == null) {
        break missingId;
      }

      id = R.id.card_expire_date_input;
      ValidatedEditText cardExpireDateInput = ViewBindings.findChildViewById(rootView, id);
      if (cardExpireDateInput == null) {
        break missingId;
      }

      id = R.id.card_expire_date_title;
      TextView cardExpireDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardExpireDateTitle == null) {
        break missingId;
      }

      id = R.id.card_number_error_description;
      TextView cardNumberErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberErrorDescription == null) {
        break missingId;
      }

      id = R.id.card_number_input;
      ValidatedEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      // Guidelines are ConstraintLayout helpers, but they are still required here; a layout
      // without them fails the same way as one missing a visible view.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payment_info;
      TextView paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.sdk_gas_rules_title;
      TextView sdkGasRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasRulesTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects the layout's top view to be a
      // ScrollView; any other root type throws a ClassCastException here.
      return new SdkGasPaymentCardBindingFragmentBinding((ScrollView) rootView, backButton,
          cardCodeDescription, cardCodeInput, cardCodeTitle, cardExpireDateInput,
          cardExpireDateTitle, cardNumberErrorDescription, cardNumberInput, cardTitle,
          guidelineLeft, guidelineRight, payButton, paymentInfo, sdkGasRulesTitle);
    }
    // Reached only through a break, when id still holds the identifier of the lookup that returned
    // null; getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
