/*
 * Binds the views of the sdk_gas_fragment_payment_new_card layout to typed fields, so callers can
 * use them without looking each one up again. Both inflate overloads end in bind. bind finds every
 * required child by id in a fixed order and either builds an instance or throws an exception that
 * names the first absent id. The constructor is private, so bind is the only way to get an
 * instance, and each field is set once there and never changes. The layout root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.common.ValidatedEditText;

public final class SdkGasFragmentPaymentNewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ValidatedEditText cardCodeInput;

  @NonNull
  public final TextView cardCodeTitle;

  @NonNull
  public final ValidatedEditText cardExpireDateInput;

  @NonNull
  public final TextView cardExpireDateTitle;

  @NonNull
  public final ValidatedEditText cardNumberInput;

  @NonNull
  public final TextView cardTitle;

  /**
   * Guidelines only position other views, but they are bound like any other id, so a layout
   * without them fails bind just as a missing input would.
   */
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
   * Called only from bind, and only after every lookup has succeeded, so each argument is
   * non-null.
   */
  private SdkGasFragmentPaymentNewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ValidatedEditText cardCodeInput,
      @NonNull TextView cardCodeTitle, @NonNull ValidatedEditText cardExpireDateInput,
      @NonNull TextView cardExpireDateTitle, @NonNull ValidatedEditText cardNumberInput,
      @NonNull TextView cardTitle, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Button payButton, @NonNull TextView paymentInfo,
      @NonNull TextView sdkGasRulesTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardCodeInput = cardCodeInput;
    this.cardCodeTitle = cardCodeTitle;
    this.cardExpireDateInput = cardExpireDateInput;
    this.cardExpireDateTitle = cardExpireDateTitle;
    this.cardNumberInput = cardNumberInput;
    this.cardTitle = cardTitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.payButton = payButton;
    this.paymentInfo = paymentInfo;
    this.sdkGasRulesTitle = sdkGasRulesTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static SdkGasFragmentPaymentNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so inflate returns the layout's own
   * root rather than parent; parent only supplies layout params, and attaching is done separately
   * below.
   */
  @NonNull
  public static SdkGasFragmentPaymentNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fragment_payment_new_card, parent, false);
    // The view is added before bind runs, so if bind then throws, the half-bound view stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree matches this layout, such as a fragment's view.
   * The lookups run in field order, so when several ids are missing only the first one is
   * reported.
   */
  @NonNull
  public static SdkGasFragmentPaymentNewCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // The success path returns from inside this block, so breaking out of it is the only way to
    // reach the throw below.
    missingId: {
      id = R.id.back_button;
      // findChildViewById is generic, so a view of some other class under this id fails with
      // ClassCastException on assignment instead of returning null.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SdkGasFragmentPaymentNewCardBinding((ConstraintLayout) rootView, backButton,
          cardCodeInput, cardCodeTitle, cardExpireDateInput, cardExpireDateTitle, cardNumberInput,
          cardTitle, guidelineLeft, guidelineRight, payButton, paymentInfo, sdkGasRulesTitle);
    }
    // Example: if card_code_input is absent, id still holds R.id.card_code_input, and
    // getResourceName turns it into a full package:id/card_code_input name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
