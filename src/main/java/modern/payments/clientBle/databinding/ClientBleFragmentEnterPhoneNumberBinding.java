package modern.payments.clientBle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import modern.payments.clientBle.R;

/**
 * Binding for client_ble_fragment_enter_phone_number: the phone number form of the web sign-in.
 */
public final class ClientBleFragmentEnterPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clientBleCloseButton;

  @NonNull
  public final AppCompatButton clientBleNmtBtnContinue;

  @NonNull
  public final AppCompatTextView clientBlePhoneException;

  @NonNull
  public final AppCompatEditText clientBlePhoneNumberEditText;

  @NonNull
  public final AppCompatTextView clientBlePhoneNumberTitle;

  @NonNull
  public final AppCompatTextView clientBlePhoneTermsOfService;

  private ClientBleFragmentEnterPhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton clientBleCloseButton, @NonNull AppCompatButton clientBleNmtBtnContinue, @NonNull AppCompatTextView clientBlePhoneException, @NonNull AppCompatEditText clientBlePhoneNumberEditText, @NonNull AppCompatTextView clientBlePhoneNumberTitle, @NonNull AppCompatTextView clientBlePhoneTermsOfService) {
    this.rootView = rootView;
    this.clientBleCloseButton = clientBleCloseButton;
    this.clientBleNmtBtnContinue = clientBleNmtBtnContinue;
    this.clientBlePhoneException = clientBlePhoneException;
    this.clientBlePhoneNumberEditText = clientBlePhoneNumberEditText;
    this.clientBlePhoneNumberTitle = clientBlePhoneNumberTitle;
    this.clientBlePhoneTermsOfService = clientBlePhoneTermsOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleFragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleFragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.client_ble_fragment_enter_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleFragmentEnterPhoneNumberBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.client_ble_close_button;
      ImageButton clientBleCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCloseButton == null) {
        break missingId;
      }

      id = R.id.client_ble_nmt_btn_continue;
      AppCompatButton clientBleNmtBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (clientBleNmtBtnContinue == null) {
        break missingId;
      }

      id = R.id.client_ble_phone_exception;
      AppCompatTextView clientBlePhoneException = ViewBindings.findChildViewById(rootView, id);
      if (clientBlePhoneException == null) {
        break missingId;
      }

      id = R.id.client_ble_phone_number_edit_text;
      AppCompatEditText clientBlePhoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (clientBlePhoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.client_ble_phone_number_title;
      AppCompatTextView clientBlePhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientBlePhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.client_ble_phone_terms_of_service;
      AppCompatTextView clientBlePhoneTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (clientBlePhoneTermsOfService == null) {
        break missingId;
      }

      return new ClientBleFragmentEnterPhoneNumberBinding((ConstraintLayout) rootView, clientBleCloseButton, clientBleNmtBtnContinue, clientBlePhoneException, clientBlePhoneNumberEditText, clientBlePhoneNumberTitle, clientBlePhoneTermsOfService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
