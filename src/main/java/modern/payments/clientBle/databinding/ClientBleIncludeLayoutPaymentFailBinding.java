/*
 * Binds the payment-failure sub-layout: a ConstraintLayout root with a confirm button, an error
 * image and three text views for amount, card and message. bind looks up the five children by id
 * in order, takes the root itself for clientBleCbilpfRoot, and builds the binding only when all
 * are found. A missing child ends in a NullPointerException naming its id. The payment fragment's
 * binding calls this bind on its included error view, so a failure here surfaces while binding
 * that fragment.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import modern.payments.clientBle.R;

public final class ClientBleIncludeLayoutPaymentFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clientBleCbilpfConfirmButton;

  @NonNull
  public final ImageView clientBleCbilpfIvError;

  @NonNull
  public final TextView clientBleCbilpfPaymentAmount;

  /**
   * Refers to the same object as rootView and getRoot, never to a separate child.
   */
  @NonNull
  public final ConstraintLayout clientBleCbilpfRoot;

  @NonNull
  public final TextView clientBleCbilpfTvCard;

  @NonNull
  public final TextView clientBleCbilpfTvMessage;

  private ClientBleIncludeLayoutPaymentFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clientBleCbilpfConfirmButton,
      @NonNull ImageView clientBleCbilpfIvError, @NonNull TextView clientBleCbilpfPaymentAmount,
      @NonNull ConstraintLayout clientBleCbilpfRoot, @NonNull TextView clientBleCbilpfTvCard,
      @NonNull TextView clientBleCbilpfTvMessage) {
    this.rootView = rootView;
    this.clientBleCbilpfConfirmButton = clientBleCbilpfConfirmButton;
    this.clientBleCbilpfIvError = clientBleCbilpfIvError;
    this.clientBleCbilpfPaymentAmount = clientBleCbilpfPaymentAmount;
    this.clientBleCbilpfRoot = clientBleCbilpfRoot;
    this.clientBleCbilpfTvCard = clientBleCbilpfTvCard;
    this.clientBleCbilpfTvMessage = clientBleCbilpfTvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleIncludeLayoutPaymentFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleIncludeLayoutPaymentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent makes addView
    // below throw NullPointerException.
    View root = inflater.inflate(R.layout.client_ble_include_layout_payment_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleIncludeLayoutPaymentFailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The order of checks sets which id the message names: with the amount and message views
      // both absent, it reports client_ble_cbilpf_payment_amount.
      id = R.id.client_ble_cbilpf_confirm_button;
      MaterialButton clientBleCbilpfConfirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbilpfConfirmButton == null) {
        break missingId;
      }

      id = R.id.client_ble_cbilpf_iv_error;
      ImageView clientBleCbilpfIvError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbilpfIvError == null) {
        break missingId;
      }

      id = R.id.client_ble_cbilpf_payment_amount;
      TextView clientBleCbilpfPaymentAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbilpfPaymentAmount == null) {
        break missingId;
      }

      // This step sits between lookups but cannot break out, since it reuses rootView; a root that
      // is not a ConstraintLayout throws ClassCastException here, before the card and message
      // views are checked.
      ConstraintLayout clientBleCbilpfRoot = (ConstraintLayout) rootView;

      id = R.id.client_ble_cbilpf_tv_card;
      TextView clientBleCbilpfTvCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbilpfTvCard == null) {
        break missingId;
      }

      id = R.id.client_ble_cbilpf_tv_message;
      TextView clientBleCbilpfTvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbilpfTvMessage == null) {
        break missingId;
      }

      // Three TextView arguments sit in this list, so swapping amount, card or message would still
      // compile and bind the wrong view; keep this order in step with the constructor.
      return new ClientBleIncludeLayoutPaymentFailBinding((ConstraintLayout) rootView,
          clientBleCbilpfConfirmButton, clientBleCbilpfIvError, clientBleCbilpfPaymentAmount,
          clientBleCbilpfRoot, clientBleCbilpfTvCard, clientBleCbilpfTvMessage);
    }
    // getResourceName gives the full package:id/entry name of the id that failed, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
