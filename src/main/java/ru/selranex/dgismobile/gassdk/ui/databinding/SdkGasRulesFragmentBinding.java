/*
 * Binds the rules layout. Its RelativeLayout root holds a close button, a portrait
 * ConstraintLayout, a nested landscape placeholder, a title, the rules text, an e-mail header, an
 * input field, an error text and two continue buttons. Callers create it through inflate, which
 * loads the layout and defers to bind, or call bind on a view they already have. bind fetches the
 * nine children one by one in a fixed order and wraps the landscape view in its own binding. It
 * builds the object only when all nine are present; the first null lookup stops the search and
 * becomes the exception message.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.common.ValidatedEditText;


/**
 * A view binding object of the <code>sdk_gas_rules_fragment.xml</code> layout file.
 */
public final class SdkGasRulesFragmentBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field holds the root in this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sdkGasCloseButton;

  /**
   * A nested binding, not a view; its fields give access to the placeholder layout's children.
   */
  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final ConstraintLayout sdkGasPortraitContent;

  @NonNull
  public final Button sdkGasRulesContinueButton;

  @NonNull
  public final Button sdkGasRulesContinueWithoutReceiptButton;

  @NonNull
  public final TextView sdkGasRulesEmailHeader;

  @NonNull
  public final TextView sdkGasRulesEmailInputError;

  /**
   * Typed as ValidatedEditText, so bind requires the view with this id to be that class or a
   * subclass.
   */
  @NonNull
  public final ValidatedEditText sdkGasRulesEmailInputField;

  @NonNull
  public final TextView sdkGasRulesText;

  @NonNull
  public final TextView sdkGasRulesTitle;

  /**
   * Only bind calls this, after all nine lookups succeed, and that is what backs the NonNull marks
   * on the fields.
   */
  private SdkGasRulesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sdkGasCloseButton,
      @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent,
      @NonNull ConstraintLayout sdkGasPortraitContent, @NonNull Button sdkGasRulesContinueButton,
      @NonNull Button sdkGasRulesContinueWithoutReceiptButton,
      @NonNull TextView sdkGasRulesEmailHeader, @NonNull TextView sdkGasRulesEmailInputError,
      @NonNull ValidatedEditText sdkGasRulesEmailInputField, @NonNull TextView sdkGasRulesText,
      @NonNull TextView sdkGasRulesTitle) {
    this.rootView = rootView;
    this.sdkGasCloseButton = sdkGasCloseButton;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasRulesContinueButton = sdkGasRulesContinueButton;
    this.sdkGasRulesContinueWithoutReceiptButton = sdkGasRulesContinueWithoutReceiptButton;
    this.sdkGasRulesEmailHeader = sdkGasRulesEmailHeader;
    this.sdkGasRulesEmailInputError = sdkGasRulesEmailInputError;
    this.sdkGasRulesEmailInputField = sdkGasRulesEmailInputField;
    this.sdkGasRulesText = sdkGasRulesText;
    this.sdkGasRulesTitle = sdkGasRulesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasRulesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasRulesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_rules_fragment, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasRulesFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.sdk_gas_close_button;
      ImageView sdkGasCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCloseButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      SdkGasLandscapePlaceholderSmallBinding binding_sdkGasLandscapeContent;
      if (sdkGasLandscapeContent != null) {
        // Binding the nested layout here means any exception from that bind leaves this method
        // before the portrait content and the later ids are checked.
        binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderSmallBinding.bind(sdkGasLandscapeContent);
      }
      else {
        break missingId;
      }

      id = R.id.sdk_gas_portrait_content;
      ConstraintLayout sdkGasPortraitContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      id = R.id.sdk_gas_rules_continue_button;
      Button sdkGasRulesContinueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasRulesContinueButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_rules_continue_without_receipt_button;
      Button sdkGasRulesContinueWithoutReceiptButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasRulesContinueWithoutReceiptButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_rules_email_header;
      TextView sdkGasRulesEmailHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasRulesEmailHeader == null) {
        break missingId;
      }

      id = R.id.sdk_gas_rules_email_input_error;
      TextView sdkGasRulesEmailInputError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasRulesEmailInputError == null) {
        break missingId;
      }

      id = R.id.sdk_gas_rules_email_input_field;
      ValidatedEditText sdkGasRulesEmailInputField = (ValidatedEditText) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasRulesEmailInputField == null) {
        break missingId;
      }

      id = R.id.sdk_gas_rules_text;
      TextView sdkGasRulesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasRulesText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_rules_title;
      TextView sdkGasRulesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasRulesTitle == null) {
        break missingId;
      }

      return new SdkGasRulesFragmentBinding((RelativeLayout) rootView, sdkGasCloseButton,
          binding_sdkGasLandscapeContent, sdkGasPortraitContent, sdkGasRulesContinueButton,
          sdkGasRulesContinueWithoutReceiptButton, sdkGasRulesEmailHeader,
          sdkGasRulesEmailInputError, sdkGasRulesEmailInputField, sdkGasRulesText, sdkGasRulesTitle);
    }
    // id is whatever the last assignment before the break set. For example, if the e-mail error
    // text is missing, the header and everything before it were found, and id is
    // sdk_gas_rules_email_input_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
