/*
 * Binds the sdk_gas_loyalty_information_block_view layout, whose root is a ConstraintLayout, to
 * typed fields for one image view and two text views. Callers either inflate a new root,
 * optionally attaching it to a parent, or bind an existing view. Every path ends in bind, which
 * guarantees all three children exist before a binding is built.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;

public final class SdkGasLoyaltyInformationBlockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView sdkGasLoyaltyRulesText;

  @NonNull
  public final TextView sdkGasLoyaltyRulesTitleText;

  /**
   * Only bind calls this, so all arguments are non-null by construction.
   */
  private SdkGasLoyaltyInformationBlockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull TextView sdkGasLoyaltyRulesText,
      @NonNull TextView sdkGasLoyaltyRulesTitleText) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.sdkGasLoyaltyRulesText = sdkGasLoyaltyRulesText;
    this.sdkGasLoyaltyRulesTitleText = sdkGasLoyaltyRulesTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasLoyaltyInformationBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller is left to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasLoyaltyInformationBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned view is the new layout root; attaching is
    // then done explicitly below.
    View root = inflater.inflate(R.layout.sdk_gas_loyalty_information_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasLoyaltyInformationBlockViewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block is used instead of early returns so every missing-view case shares the
    // single throw after it; for example, a missing rules title text skips straight there with id
    // set to its id.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_rules_text;
      TextView sdkGasLoyaltyRulesText = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyRulesText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_rules_title_text;
      TextView sdkGasLoyaltyRulesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyRulesTitleText == null) {
        break missingId;
      }

      // Casting rootView assumes the bound view is the layout's ConstraintLayout root; an
      // unrelated view type fails here even if it contains all three children.
      return new SdkGasLoyaltyInformationBlockViewBinding((ConstraintLayout) rootView, imageView4,
          sdkGasLoyaltyRulesText, sdkGasLoyaltyRulesTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
