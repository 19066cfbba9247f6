/*
 * Connects the checkout screen's layout to typed Java references. Either inflate method builds the
 * view tree from the layout resource, optionally adds it to a parent, and hands the root to bind.
 * Bind looks up each required child by id, casts it to its expected type and passes them all to
 * the private constructor. Because bind returns only after every lookup succeeds, a finished
 * instance holds non-null references to twenty-seven child views and one nested binding. Otherwise
 * the first missing id ends the process with an exception that names it.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses.loyalty.ConnectPromoView;
import ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses.loyalty.LoyaltySwitchView;
import ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses.loyalty.PayButtonView;
import ru.selranex.dgismobile.gassdk.ui.gasorder.common.PaymentVariantButton;
import ru.selranex.dgismobile.gassdk.ui.gasorder.common.ValidatedEditText;
import ru.selranex.dgismobile.payment.greenpay.sdk.GreenPayButton;

public final class SdkGasCheckoutFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to RelativeLayout,
   * so a layout whose top view has another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set only by the private constructor, which only bind calls after all
   * lookups returned non-null, so none of these references is ever null on a built instance.
   */
  @NonNull
  public final ImageView sdkGasBackButton;

  @NonNull
  public final TextView sdkGasBillEmailInputError;

  @NonNull
  public final ValidatedEditText sdkGasBillEmailInputField;

  @NonNull
  public final TextView sdkGasBillEmailInputInfo;

  @NonNull
  public final ConstraintLayout sdkGasCheckoutAmountContent;

  @NonNull
  public final TextView sdkGasCheckoutFuelupMoneyTitle;

  @NonNull
  public final TextView sdkGasCheckoutFuelupTitle;

  @NonNull
  public final ConstraintLayout sdkGasCheckoutInformation;

  @NonNull
  public final TextView sdkGasCheckoutReminderAmount;

  @NonNull
  public final TextView sdkGasCheckoutReminderText;

  @NonNull
  public final ImageView sdkGasCheckoutSpacer1;

  @NonNull
  public final ImageView sdkGasCheckoutSpacer2;

  @NonNull
  public final TextView sdkGasCheckoutTitleText;

  @NonNull
  public final TextView sdkGasColumn;

  @NonNull
  public final TextView sdkGasFinalMoney;

  @NonNull
  public final TextView sdkGasFuelType;

  /**
   * Holds a nested binding object rather than a view, so code reaches the included layout's
   * children through this object instead of through a cast view.
   */
  @NonNull
  public final SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent;

  @NonNull
  public final TextView sdkGasLiters;

  @NonNull
  public final LinearLayoutCompat sdkGasLoyaltyCentralContent;

  @NonNull
  public final ConnectPromoView sdkGasLoyaltyConnectPromo;

  @NonNull
  public final LoyaltySwitchView sdkGasLoyaltySwitch;

  @NonNull
  public final TextView sdkGasOriginalMoney;

  @NonNull
  public final PayButtonView sdkGasPayButton;

  @NonNull
  public final PaymentVariantButton sdkGasPaymentVariant;

  @NonNull
  public final TextView sdkGasPaymentVariantTitle;

  @NonNull
  public final ConstraintLayout sdkGasPortraitContent;

  @NonNull
  public final GreenPayButton sdkGreenPayButton;

  @NonNull
  public final FrameLayout sdkPaymentButtonContainer;

  /**
   * The order of the parameters must match the call in bind exactly; many neighbours share the
   * type TextView or ConstraintLayout, so swapping two of them still compiles but binds the wrong
   * views.
   */
  private SdkGasCheckoutFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sdkGasBackButton, @NonNull TextView sdkGasBillEmailInputError,
      @NonNull ValidatedEditText sdkGasBillEmailInputField,
      @NonNull TextView sdkGasBillEmailInputInfo,
      @NonNull ConstraintLayout sdkGasCheckoutAmountContent,
      @NonNull TextView sdkGasCheckoutFuelupMoneyTitle,
      @NonNull TextView sdkGasCheckoutFuelupTitle,
      @NonNull ConstraintLayout sdkGasCheckoutInformation,
      @NonNull TextView sdkGasCheckoutReminderAmount, @NonNull TextView sdkGasCheckoutReminderText,
      @NonNull ImageView sdkGasCheckoutSpacer1, @NonNull ImageView sdkGasCheckoutSpacer2,
      @NonNull TextView sdkGasCheckoutTitleText, @NonNull TextView sdkGasColumn,
      @NonNull TextView sdkGasFinalMoney, @NonNull TextView sdkGasFuelType,
      @NonNull SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent,
      @NonNull TextView sdkGasLiters,
      @NonNull LinearLayoutCompat sdkGasLoyaltyCentralContent,
      @NonNull ConnectPromoView sdkGasLoyaltyConnectPromo,
      @NonNull LoyaltySwitchView sdkGasLoyaltySwitch,
      @NonNull TextView sdkGasOriginalMoney, @NonNull PayButtonView sdkGasPayButton,
      @NonNull PaymentVariantButton sdkGasPaymentVariant,
      @NonNull TextView sdkGasPaymentVariantTitle,
      @NonNull ConstraintLayout sdkGasPortraitContent, @NonNull GreenPayButton sdkGreenPayButton,
      @NonNull FrameLayout sdkPaymentButtonContainer) {
    this.rootView = rootView;
    this.sdkGasBackButton = sdkGasBackButton;
    this.sdkGasBillEmailInputError = sdkGasBillEmailInputError;
    this.sdkGasBillEmailInputField = sdkGasBillEmailInputField;
    this.sdkGasBillEmailInputInfo = sdkGasBillEmailInputInfo;
    this.sdkGasCheckoutAmountContent = sdkGasCheckoutAmountContent;
    this.sdkGasCheckoutFuelupMoneyTitle = sdkGasCheckoutFuelupMoneyTitle;
    this.sdkGasCheckoutFuelupTitle = sdkGasCheckoutFuelupTitle;
    this.sdkGasCheckoutInformation = sdkGasCheckoutInformation;
    this.sdkGasCheckoutReminderAmount = sdkGasCheckoutReminderAmount;
    this.sdkGasCheckoutReminderText = sdkGasCheckoutReminderText;
    this.sdkGasCheckoutSpacer1 = sdkGasCheckoutSpacer1;
    this.sdkGasCheckoutSpacer2 = sdkGasCheckoutSpacer2;
    this.sdkGasCheckoutTitleText = sdkGasCheckoutTitleText;
    this.sdkGasColumn = sdkGasColumn;
    this.sdkGasFinalMoney = sdkGasFinalMoney;
    this.sdkGasFuelType = sdkGasFuelType;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasLiters = sdkGasLiters;
    this.sdkGasLoyaltyCentralContent = sdkGasLoyaltyCentralContent;
    this.sdkGasLoyaltyConnectPromo = sdkGasLoyaltyConnectPromo;
    this.sdkGasLoyaltySwitch = sdkGasLoyaltySwitch;
    this.sdkGasOriginalMoney = sdkGasOriginalMoney;
    this.sdkGasPayButton = sdkGasPayButton;
    this.sdkGasPaymentVariant = sdkGasPaymentVariant;
    this.sdkGasPaymentVariantTitle = sdkGasPaymentVariantTitle;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGreenPayButton = sdkGreenPayButton;
    this.sdkPaymentButtonContainer = sdkPaymentButtonContainer;
  }

  /**
   * The return type narrows the interface's View to RelativeLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container in which to build layout params, so the
    // root's own layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: with true the inflater would return the parent rather than the
    // layout's root. The parent is still given so the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.sdk_gas_checkout_fragment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasCheckoutFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and falls through to the
    // exception below.
    missingId: {
      // The id is stored before each lookup, so it always names the view being searched. Checks
      // run in a fixed order, so if both the back button and the title text are missing, only the
      // back button's id is reported.
      id = R.id.sdk_gas_back_button;
      // findChildViewById searches the views below the root, not the root itself; the cast throws
      // ClassCastException if the view found under this id has a different class.
      ImageView sdkGasBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBackButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_bill_email_input_error;
      TextView sdkGasBillEmailInputError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBillEmailInputError == null) {
        break missingId;
      }

      id = R.id.sdk_gas_bill_email_input_field;
      ValidatedEditText sdkGasBillEmailInputField = (ValidatedEditText) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBillEmailInputField == null) {
        break missingId;
      }

      id = R.id.sdk_gas_bill_email_input_info;
      TextView sdkGasBillEmailInputInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBillEmailInputInfo == null) {
        break missingId;
      }

      id = R.id.sdk_gas_checkout_amount_content;
      ConstraintLayout sdkGasCheckoutAmountContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCheckoutAmountContent == null) {
        break missingId;
      }

      id = R.id.sdk_gas_checkout_fuelup_money_title;
      TextView sdkGasCheckoutFuelupMoneyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCheckoutFuelupMoneyTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_checkout_fuelup_title;
      TextView sdkGasCheckoutFuelupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCheckoutFuelupTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_checkout_information;
      ConstraintLayout sdkGasCheckoutInformation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCheckoutInformation == null) {
        break missingId;
      }

      id = R.id.sdk_gas_checkout_reminder_amount;
      TextView sdkGasCheckoutReminderAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCheckoutReminderAmount == null) {
        break missingId;
      }

      id = R.id.sdk_gas_checkout_reminder_text;
      TextView sdkGasCheckoutReminderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCheckoutReminderText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_checkout_spacer1;
      ImageView sdkGasCheckoutSpacer1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCheckoutSpacer1 == null) {
        break missingId;
      }

      id = R.id.sdk_gas_checkout_spacer2;
      ImageView sdkGasCheckoutSpacer2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCheckoutSpacer2 == null) {
        break missingId;
      }

      id = R.id.sdk_gas_checkout_title_text;
      TextView sdkGasCheckoutTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCheckoutTitleText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_column;
      TextView sdkGasColumn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasColumn == null) {
        break missingId;
      }

      id = R.id.sdk_gas_final_money;
      TextView sdkGasFinalMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFinalMoney == null) {
        break missingId;
      }

      id = R.id.sdk_gas_fuel_type;
      TextView sdkGasFuelType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelType == null) {
        break missingId;
      }

      id = R.id.sdk_gas_landscape_content;
      // Looked up as a plain View because the type it is exposed as comes from the nested binding,
      // not from a cast.
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws propagates
      // before those ids are checked.
      SdkGasLandscapePlaceholderBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_liters;
      TextView sdkGasLiters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLiters == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_central_content;
      LinearLayoutCompat sdkGasLoyaltyCentralContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyCentralContent == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_connect_promo;
      ConnectPromoView sdkGasLoyaltyConnectPromo = (ConnectPromoView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyConnectPromo == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_switch;
      LoyaltySwitchView sdkGasLoyaltySwitch = (LoyaltySwitchView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltySwitch == null) {
        break missingId;
      }

      id = R.id.sdk_gas_original_money;
      TextView sdkGasOriginalMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasOriginalMoney == null) {
        break missingId;
      }

      id = R.id.sdk_gas_pay_button;
      PayButtonView sdkGasPayButton = (PayButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPayButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_variant;
      PaymentVariantButton sdkGasPaymentVariant = (PaymentVariantButton) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentVariant == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_variant_title;
      TextView sdkGasPaymentVariantTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentVariantTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_portrait_content;
      ConstraintLayout sdkGasPortraitContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      id = R.id.sdk_green_pay_button;
      GreenPayButton sdkGreenPayButton = (GreenPayButton) ViewBindings.findChildViewById(rootView, id);
      if (sdkGreenPayButton == null) {
        break missingId;
      }

      id = R.id.sdk_payment_button_container;
      FrameLayout sdkPaymentButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkPaymentButtonContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast here, after the
      // children were found.
      return new SdkGasCheckoutFragmentBinding((RelativeLayout) rootView, sdkGasBackButton,
          sdkGasBillEmailInputError, sdkGasBillEmailInputField, sdkGasBillEmailInputInfo,
          sdkGasCheckoutAmountContent, sdkGasCheckoutFuelupMoneyTitle, sdkGasCheckoutFuelupTitle,
          sdkGasCheckoutInformation, sdkGasCheckoutReminderAmount, sdkGasCheckoutReminderText,
          sdkGasCheckoutSpacer1, sdkGasCheckoutSpacer2, sdkGasCheckoutTitleText, sdkGasColumn,
          sdkGasFinalMoney, sdkGasFuelType, binding_sdkGasLandscapeContent, sdkGasLiters,
          sdkGasLoyaltyCentralContent, sdkGasLoyaltyConnectPromo, sdkGasLoyaltySwitch,
          sdkGasOriginalMoney, sdkGasPayButton, sdkGasPaymentVariant, sdkGasPaymentVariantTitle,
          sdkGasPortraitContent, sdkGreenPayButton, sdkPaymentButtonContainer);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the method's contract: callers get a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
