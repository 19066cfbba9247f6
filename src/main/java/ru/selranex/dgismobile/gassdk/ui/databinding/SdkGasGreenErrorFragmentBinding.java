/*
 * Connects the error screen's layout to typed references. Inflate builds the view tree from the
 * layout resource and hands its root to bind. Bind checks for seven required children in a fixed
 * order. The first one is a nested binding, and the other six are views cast to their expected
 * types. All of them go to the private constructor, so a returned instance never holds a null
 * field. The first id that cannot be found is reported by its resource name in a
 * NullPointerException.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

public final class SdkGasGreenErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding of the included landscape layout, not a view; its children are
   * reached through this object.
   */
  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final ConstraintLayout sdkGasLoyaltyConnectButton;

  @NonNull
  public final ConstraintLayout sdkGasLoyaltyFailContainer;

  @NonNull
  public final TextView sdkGasLoyaltyFailDescription;

  @NonNull
  public final TextView sdkGasLoyaltyFailText;

  @NonNull
  public final TextView sdkGasLoyaltyOkButtonText;

  @NonNull
  public final ConstraintLayout sdkGasPortraitContent;

  /**
   * Its only caller is bind, after every lookup succeeded; parameters are positional, and four
   * share type ConstraintLayout or TextView, so order matters.
   */
  private SdkGasGreenErrorFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent,
      @NonNull ConstraintLayout sdkGasLoyaltyConnectButton,
      @NonNull ConstraintLayout sdkGasLoyaltyFailContainer,
      @NonNull TextView sdkGasLoyaltyFailDescription, @NonNull TextView sdkGasLoyaltyFailText,
      @NonNull TextView sdkGasLoyaltyOkButtonText,
      @NonNull ConstraintLayout sdkGasPortraitContent) {
    this.rootView = rootView;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasLoyaltyConnectButton = sdkGasLoyaltyConnectButton;
    this.sdkGasLoyaltyFailContainer = sdkGasLoyaltyFailContainer;
    this.sdkGasLoyaltyFailDescription = sdkGasLoyaltyFailDescription;
    this.sdkGasLoyaltyFailText = sdkGasLoyaltyFailText;
    this.sdkGasLoyaltyOkButtonText = sdkGasLoyaltyOkButtonText;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasGreenErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasGreenErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built; attaching happens below
    // by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_gas_green_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasGreenErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_landscape_content;
      // Found as a plain View and then wrapped, so no cast is needed for this id.
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so an exception from it is thrown
      // before the later ids are checked.
      SdkGasLandscapePlaceholderSmallBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderSmallBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_loyalty_connect_button;
      ConstraintLayout sdkGasLoyaltyConnectButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyConnectButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_fail_container;
      ConstraintLayout sdkGasLoyaltyFailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyFailContainer == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_fail_description;
      TextView sdkGasLoyaltyFailDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyFailDescription == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_fail_text;
      TextView sdkGasLoyaltyFailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyFailText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_ok_button_text;
      TextView sdkGasLoyaltyOkButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyOkButtonText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_portrait_content;
      ConstraintLayout sdkGasPortraitContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child was found; a root of another
      // type throws ClassCastException here.
      return new SdkGasGreenErrorFragmentBinding((CoordinatorLayout) rootView,
          binding_sdkGasLandscapeContent, sdkGasLoyaltyConnectButton, sdkGasLoyaltyFailContainer,
          sdkGasLoyaltyFailDescription, sdkGasLoyaltyFailText, sdkGasLoyaltyOkButtonText,
          sdkGasPortraitContent);
    }
    // Here id still holds the value set just before the lookup that failed, and it is turned into
    // a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
