package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.common.PaymentVariantButton;

/**
 * Typed handles to the views with ids in the sdk_gas_fuel_amount_content layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelAmountContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sdkGasBackButton;

  @NonNull
  public final TextView sdkGasColumn;

  @NonNull
  public final TextView sdkGasComment;

  @NonNull
  public final TextView sdkGasFuelType;

  @NonNull
  public final TextView sdkGasMoneyCents;

  @NonNull
  public final EditText sdkGasMoneyInput;

  @NonNull
  public final Button sdkGasPayButton;

  @NonNull
  public final ProgressBar sdkGasPayProgress;

  @NonNull
  public final PaymentVariantButton sdkGasPaymentVariant;

  @NonNull
  public final TextView sdkGasReturnRemainderTitle;

  @NonNull
  public final TextView sdkGasSetFullTank;

  @NonNull
  public final RecyclerView sdkGasSuggestionMoney;

  @NonNull
  public final RecyclerView sdkGasSuggestionTank;

  @NonNull
  public final TextView sdkGasTankCents;

  @NonNull
  public final EditText sdkGasTankInput;

  private SdkGasFuelAmountContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView sdkGasBackButton, @NonNull TextView sdkGasColumn, @NonNull TextView sdkGasComment, @NonNull TextView sdkGasFuelType, @NonNull TextView sdkGasMoneyCents, @NonNull EditText sdkGasMoneyInput, @NonNull Button sdkGasPayButton, @NonNull ProgressBar sdkGasPayProgress, @NonNull PaymentVariantButton sdkGasPaymentVariant, @NonNull TextView sdkGasReturnRemainderTitle, @NonNull TextView sdkGasSetFullTank, @NonNull RecyclerView sdkGasSuggestionMoney, @NonNull RecyclerView sdkGasSuggestionTank, @NonNull TextView sdkGasTankCents, @NonNull EditText sdkGasTankInput) {
    this.rootView = rootView;
    this.sdkGasBackButton = sdkGasBackButton;
    this.sdkGasColumn = sdkGasColumn;
    this.sdkGasComment = sdkGasComment;
    this.sdkGasFuelType = sdkGasFuelType;
    this.sdkGasMoneyCents = sdkGasMoneyCents;
    this.sdkGasMoneyInput = sdkGasMoneyInput;
    this.sdkGasPayButton = sdkGasPayButton;
    this.sdkGasPayProgress = sdkGasPayProgress;
    this.sdkGasPaymentVariant = sdkGasPaymentVariant;
    this.sdkGasReturnRemainderTitle = sdkGasReturnRemainderTitle;
    this.sdkGasSetFullTank = sdkGasSetFullTank;
    this.sdkGasSuggestionMoney = sdkGasSuggestionMoney;
    this.sdkGasSuggestionTank = sdkGasSuggestionTank;
    this.sdkGasTankCents = sdkGasTankCents;
    this.sdkGasTankInput = sdkGasTankInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelAmountContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelAmountContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_amount_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelAmountContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_back_button;
      ImageView sdkGasBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBackButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_column;
      TextView sdkGasColumn = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasColumn == null) {
        break missingId;
      }

      id = R.id.sdk_gas_comment;
      TextView sdkGasComment = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasComment == null) {
        break missingId;
      }

      id = R.id.sdk_gas_fuel_type;
      TextView sdkGasFuelType = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelType == null) {
        break missingId;
      }

      id = R.id.sdk_gas_money_cents;
      TextView sdkGasMoneyCents = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasMoneyCents == null) {
        break missingId;
      }

      id = R.id.sdk_gas_money_input;
      EditText sdkGasMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasMoneyInput == null) {
        break missingId;
      }

      id = R.id.sdk_gas_pay_button;
      Button sdkGasPayButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPayButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_pay_progress;
      ProgressBar sdkGasPayProgress = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPayProgress == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_variant;
      PaymentVariantButton sdkGasPaymentVariant = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentVariant == null) {
        break missingId;
      }

      id = R.id.sdk_gas_return_remainder_title;
      TextView sdkGasReturnRemainderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasReturnRemainderTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_set_full_tank;
      TextView sdkGasSetFullTank = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasSetFullTank == null) {
        break missingId;
      }

      id = R.id.sdk_gas_suggestion_money;
      RecyclerView sdkGasSuggestionMoney = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasSuggestionMoney == null) {
        break missingId;
      }

      id = R.id.sdk_gas_suggestion_tank;
      RecyclerView sdkGasSuggestionTank = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasSuggestionTank == null) {
        break missingId;
      }

      id = R.id.sdk_gas_tank_cents;
      TextView sdkGasTankCents = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasTankCents == null) {
        break missingId;
      }

      id = R.id.sdk_gas_tank_input;
      EditText sdkGasTankInput = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasTankInput == null) {
        break missingId;
      }

      return new SdkGasFuelAmountContentBinding((ConstraintLayout) rootView, sdkGasBackButton, sdkGasColumn, sdkGasComment, sdkGasFuelType, sdkGasMoneyCents, sdkGasMoneyInput, sdkGasPayButton, sdkGasPayProgress, sdkGasPaymentVariant, sdkGasReturnRemainderTitle, sdkGasSetFullTank, sdkGasSuggestionMoney, sdkGasSuggestionTank, sdkGasTankCents, sdkGasTankInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
