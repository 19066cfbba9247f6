/*
 * Binds every view of the amount-entry layout to a final typed field, so callers reach the amount
 * input, keyboard, preset chips and other controls without searching the view tree again. A caller
 * either calls inflate, which inflates the layout and hands its root to bind, or calls bind
 * directly on a view that already holds this layout. bind resolves the ids in a fixed order and
 * builds the object only after all of them are found, so a returned binding never holds a null
 * field. The first id that cannot be found stops the process with a NullPointerException that
 * names that resource.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.chip.Chip;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.CommentButton;
import modern.payments.crossoversdk.presentation.view.MerchantLogoView;
import modern.payments.crossoversdk.presentation.view.NumericKeyBoard;

/**
 * Holds references to the views of one inflated layout; every field is final and set once in the
 * private constructor, so a binding stays tied to the view tree it was built from.
 */
public final class CoFragmentAmountBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText coFaAmountInput;

  @NonNull
  public final AppCompatButton coFaBtnContinue;

  @NonNull
  public final AppCompatTextView coFaCurrencySign;

  @NonNull
  public final AppCompatTextView coFaCustomLabel;

  @NonNull
  public final Guideline coFaGlEnd;

  @NonNull
  public final Guideline coFaGlStart;

  @NonNull
  public final NumericKeyBoard coFaKeyboard;

  @NonNull
  public final MerchantLogoView coFaLogo;

  @NonNull
  public final CommentButton coFaOrderComment;

  /**
   * There are three separate chip fields, one per preset id; bind requires all three, so a layout
   * with fewer chips cannot be bound.
   */
  @NonNull
  public final Chip coFaPreset1;

  @NonNull
  public final Chip coFaPreset2;

  @NonNull
  public final Chip coFaPreset3;

  /**
   * bind casts the view under this id to Flow, so the layout must place that helper type there.
   */
  @NonNull
  public final Flow coFaPresets;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private CoFragmentAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText coFaAmountInput, @NonNull AppCompatButton coFaBtnContinue,
      @NonNull AppCompatTextView coFaCurrencySign, @NonNull AppCompatTextView coFaCustomLabel,
      @NonNull Guideline coFaGlEnd, @NonNull Guideline coFaGlStart,
      @NonNull NumericKeyBoard coFaKeyboard, @NonNull MerchantLogoView coFaLogo,
      @NonNull CommentButton coFaOrderComment, @NonNull Chip coFaPreset1,
      @NonNull Chip coFaPreset2, @NonNull Chip coFaPreset3, @NonNull Flow coFaPresets) {
    this.rootView = rootView;
    this.coFaAmountInput = coFaAmountInput;
    this.coFaBtnContinue = coFaBtnContinue;
    this.coFaCurrencySign = coFaCurrencySign;
    this.coFaCustomLabel = coFaCustomLabel;
    this.coFaGlEnd = coFaGlEnd;
    this.coFaGlStart = coFaGlStart;
    this.coFaKeyboard = coFaKeyboard;
    this.coFaLogo = coFaLogo;
    this.coFaOrderComment = coFaOrderComment;
    this.coFaPreset1 = coFaPreset1;
    this.coFaPreset2 = coFaPreset2;
    this.coFaPreset3 = coFaPreset3;
    this.coFaPresets = coFaPresets;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no layout params and the view is
   * attached nowhere; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static CoFragmentAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. With a parent and false, the parent still
    // supplies layout params, but inflate returns the inflated root instead of the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.co_fragment_amount, parent, false);
    // Attachment happens here instead; parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this layout's ids; the view itself must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static CoFragmentAmountBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and control leaves the block, id
    // still holds the id of the missing view.
    int id;
    // Labeled block: any break skips the constructor and falls through to the error path below;
    // the block completes only through its return.
    missingId: {
      id = R.id.co_fa_amount_input;
      // The lookup searches under rootView; if a view of another class sits under this id, the
      // cast throws ClassCastException here instead of the missing-view error.
      AppCompatEditText coFaAmountInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (coFaAmountInput == null) {
        break missingId;
      }

      id = R.id.co_fa_btn_continue;
      AppCompatButton coFaBtnContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (coFaBtnContinue == null) {
        break missingId;
      }

      id = R.id.co_fa_currency_sign;
      AppCompatTextView coFaCurrencySign = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coFaCurrencySign == null) {
        break missingId;
      }

      id = R.id.co_fa_custom_label;
      AppCompatTextView coFaCustomLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coFaCustomLabel == null) {
        break missingId;
      }

      id = R.id.co_fa_gl_end;
      Guideline coFaGlEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (coFaGlEnd == null) {
        break missingId;
      }

      id = R.id.co_fa_gl_start;
      Guideline coFaGlStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (coFaGlStart == null) {
        break missingId;
      }

      id = R.id.co_fa_keyboard;
      NumericKeyBoard coFaKeyboard = (NumericKeyBoard) ViewBindings.findChildViewById(rootView, id);
      if (coFaKeyboard == null) {
        break missingId;
      }

      id = R.id.co_fa_logo;
      MerchantLogoView coFaLogo = (MerchantLogoView) ViewBindings.findChildViewById(rootView, id);
      if (coFaLogo == null) {
        break missingId;
      }

      id = R.id.co_fa_order_comment;
      CommentButton coFaOrderComment = (CommentButton) ViewBindings.findChildViewById(rootView, id);
      if (coFaOrderComment == null) {
        break missingId;
      }

      id = R.id.co_fa_preset_1;
      Chip coFaPreset1 = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (coFaPreset1 == null) {
        break missingId;
      }

      id = R.id.co_fa_preset_2;
      Chip coFaPreset2 = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (coFaPreset2 == null) {
        break missingId;
      }

      id = R.id.co_fa_preset_3;
      Chip coFaPreset3 = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (coFaPreset3 == null) {
        break missingId;
      }

      id = R.id.co_fa_presets;
      Flow coFaPresets = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (coFaPresets == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded; the root is cast last, after the
      // child checks.
      return new CoFragmentAmountBinding((ConstraintLayout) rootView, coFaAmountInput,
          coFaBtnContinue, coFaCurrencySign, coFaCustomLabel, coFaGlEnd, coFaGlStart, coFaKeyboard,
          coFaLogo, coFaOrderComment, coFaPreset1, coFaPreset2, coFaPreset3, coFaPresets);
    }
    // Example: if the keyboard id is absent, id was last set to co_fa_keyboard and the logo,
    // comment, chip and Flow lookups never run. The message then reads "Missing required view with
    // ID: " followed by that resource's full package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
