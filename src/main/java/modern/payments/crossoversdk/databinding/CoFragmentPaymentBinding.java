/*
 * Binds the co_fragment_payment layout: amount, currency sign and label texts, a pay button, a
 * merchant logo, two Guideline views, and an included card widget wrapped in CoWidgetCardBinding.
 * The inflate methods create the root without attaching it, add it to the parent on request, and
 * call bind. bind resolves the eight ids in a fixed order and casts each view. It builds the
 * binding only when all eight are found; otherwise it throws, naming the first missing id.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.MerchantLogoView;

public final class CoFragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView coFpAmount;

  @NonNull
  public final MaterialButton coFpBtnPay;

  /**
   * Nested binding of the included card widget, so the widget's inner views are fields of that
   * object rather than of this class.
   */
  @NonNull
  public final CoWidgetCardBinding coFpCardSelectionBtn;

  @NonNull
  public final AppCompatTextView coFpCurrencySign;

  @NonNull
  public final AppCompatTextView coFpCustomLabel;

  /**
   * Guidelines are bound like any other view, so the layout must keep both co_fp_gl_end and
   * co_fp_gl_start, or bind throws.
   */
  @NonNull
  public final Guideline coFpGlEnd;

  @NonNull
  public final Guideline coFpGlStart;

  @NonNull
  public final MerchantLogoView coFpLogo;

  private CoFragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView coFpAmount, @NonNull MaterialButton coFpBtnPay,
      @NonNull CoWidgetCardBinding coFpCardSelectionBtn,
      @NonNull AppCompatTextView coFpCurrencySign, @NonNull AppCompatTextView coFpCustomLabel,
      @NonNull Guideline coFpGlEnd, @NonNull Guideline coFpGlStart,
      @NonNull MerchantLogoView coFpLogo) {
    this.rootView = rootView;
    this.coFpAmount = coFpAmount;
    this.coFpBtnPay = coFpBtnPay;
    this.coFpCardSelectionBtn = coFpCardSelectionBtn;
    this.coFpCurrencySign = coFpCurrencySign;
    this.coFpCustomLabel = coFpCustomLabel;
    this.coFpGlEnd = coFpGlEnd;
    this.coFpGlStart = coFpGlStart;
    this.coFpLogo = coFpLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // container while still returning the root itself.
    View root = inflater.inflate(R.layout.co_fragment_payment, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in declaration order. If both guidelines are missing, id is left at
    // R.id.co_fp_gl_end, because that check comes first and co_fp_gl_start is never reached.
    missingId: {
      id = R.id.co_fp_amount;
      AppCompatTextView coFpAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coFpAmount == null) {
        break missingId;
      }

      id = R.id.co_fp_btn_pay;
      MaterialButton coFpBtnPay = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (coFpBtnPay == null) {
        break missingId;
      }

      id = R.id.co_fp_card_selection_btn;
      // Fetched as a plain View because the included widget's layout decides its root type;
      // CoWidgetCardBinding.bind is called only after this null check, so it never receives null.
      View coFpCardSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (coFpCardSelectionBtn == null) {
        break missingId;
      }
      CoWidgetCardBinding binding_coFpCardSelectionBtn = CoWidgetCardBinding.bind(coFpCardSelectionBtn);

      id = R.id.co_fp_currency_sign;
      AppCompatTextView coFpCurrencySign = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coFpCurrencySign == null) {
        break missingId;
      }

      id = R.id.co_fp_custom_label;
      AppCompatTextView coFpCustomLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coFpCustomLabel == null) {
        break missingId;
      }

      id = R.id.co_fp_gl_end;
      Guideline coFpGlEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (coFpGlEnd == null) {
        break missingId;
      }

      id = R.id.co_fp_gl_start;
      Guideline coFpGlStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (coFpGlStart == null) {
        break missingId;
      }

      id = R.id.co_fp_logo;
      MerchantLogoView coFpLogo = (MerchantLogoView) ViewBindings.findChildViewById(rootView, id);
      if (coFpLogo == null) {
        break missingId;
      }

      // Runs only after all eight lookups pass; the root cast here throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new CoFragmentPaymentBinding((ConstraintLayout) rootView, coFpAmount, coFpBtnPay,
          binding_coFpCardSelectionBtn, coFpCurrencySign, coFpCustomLabel, coFpGlEnd, coFpGlStart,
          coFpLogo);
    }
    // getResourceName gives package:id/entry, so a missing logo produces a message ending in
    // :id/co_fp_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
