/*
 * Binds the views of the co_fragment_enter_phone_number layout: a continue button, a numeric
 * keyboard, a phone number composite view and three text views. Both inflate methods create the
 * root detached from any parent, add it to the parent themselves if asked, and then call bind.
 * bind finds the six children by id in a fixed order, casts each to its declared type, and passes
 * them with the ConstraintLayout root to the private constructor.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.NumericKeyBoard;
import modern.payments.crossoversdk.presentation.view.PhoneNumberCompositeView;

public final class CoFragmentEnterPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton coNmtBtnContinue;

  @NonNull
  public final NumericKeyBoard coNmtKeyboard;

  @NonNull
  public final AppCompatTextView coPhoneException;

  @NonNull
  public final PhoneNumberCompositeView coPhoneNumberEditText;

  @NonNull
  public final AppCompatTextView coPhoneNumberTitle;

  @NonNull
  public final AppCompatTextView coPhoneTermsOfService;

  /**
   * Private, so the only way to obtain an instance is through bind after all six lookups have
   * succeeded.
   */
  private CoFragmentEnterPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton coNmtBtnContinue, @NonNull NumericKeyBoard coNmtKeyboard,
      @NonNull AppCompatTextView coPhoneException,
      @NonNull PhoneNumberCompositeView coPhoneNumberEditText,
      @NonNull AppCompatTextView coPhoneNumberTitle,
      @NonNull AppCompatTextView coPhoneTermsOfService) {
    this.rootView = rootView;
    this.coNmtBtnContinue = coNmtBtnContinue;
    this.coNmtKeyboard = coNmtKeyboard;
    this.coPhoneException = coPhoneException;
    this.coPhoneNumberEditText = coPhoneNumberEditText;
    this.coPhoneNumberTitle = coPhoneNumberTitle;
    this.coPhoneTermsOfService = coPhoneTermsOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because attaching inside inflate
    // would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.co_fragment_enter_phone_number, parent, false);
    // Requires a non-null parent when true; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentEnterPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id of the view that was
    // not found. For instance, a layout lacking only co_phone_exception stops after the keyboard
    // lookup with id equal to R.id.co_phone_exception. A found view of the wrong class throws
    // ClassCastException at its cast instead.
    missingId: {
      id = R.id.co_nmt_btn_continue;
      AppCompatButton coNmtBtnContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (coNmtBtnContinue == null) {
        break missingId;
      }

      id = R.id.co_nmt_keyboard;
      NumericKeyBoard coNmtKeyboard = (NumericKeyBoard) ViewBindings.findChildViewById(rootView, id);
      if (coNmtKeyboard == null) {
        break missingId;
      }

      id = R.id.co_phone_exception;
      AppCompatTextView coPhoneException = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coPhoneException == null) {
        break missingId;
      }

      id = R.id.co_phone_number_edit_text;
      PhoneNumberCompositeView coPhoneNumberEditText = (PhoneNumberCompositeView) ViewBindings.findChildViewById(rootView, id);
      if (coPhoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.co_phone_number_title;
      AppCompatTextView coPhoneNumberTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.co_phone_terms_of_service;
      AppCompatTextView coPhoneTermsOfService = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coPhoneTermsOfService == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new CoFragmentEnterPhoneNumberBinding((ConstraintLayout) rootView, coNmtBtnContinue,
          coNmtKeyboard, coPhoneException, coPhoneNumberEditText, coPhoneNumberTitle,
          coPhoneTermsOfService);
    }
    // Converts the numeric id into its package:id/entry resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
