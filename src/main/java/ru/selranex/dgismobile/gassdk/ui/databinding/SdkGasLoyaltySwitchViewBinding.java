/*
 * Binds the seven child views of the sdk_gas_loyalty_switch_view layout: two image views, three
 * text views, a SwitchCompat and a ConstraintLayout container. inflate adds the layout's views
 * straight into a required parent and binds that parent, so the parent becomes the root that
 * getRoot returns. bind resolves each child by id in a fixed order. It either constructs a binding
 * in which every field is non-null or throws a NullPointerException whose message names the first
 * view it could not find. A binding holds direct references only; it does not re-query the
 * hierarchy.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;

public final class SdkGasLoyaltySwitchViewBinding implements ViewBinding {
  /**
   * Plain View because, after inflate, this is the caller's parent rather than a view from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewSelectBonuses;

  @NonNull
  public final TextView sdkGasBonusInformationLink;

  @NonNull
  public final TextView sdkGasBonusSubtitle;

  @NonNull
  public final SwitchCompat sdkGasBonusSwitch;

  @NonNull
  public final TextView sdkGasBonusTitle;

  /**
   * Found by id as a child of the root, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout sdkGasLoyaltyClickableContainer;

  /**
   * Private, so bind is the only way to obtain an instance, and bind checks every argument first.
   */
  private SdkGasLoyaltySwitchViewBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewSelectBonuses, @NonNull TextView sdkGasBonusInformationLink,
      @NonNull TextView sdkGasBonusSubtitle, @NonNull SwitchCompat sdkGasBonusSwitch,
      @NonNull TextView sdkGasBonusTitle, @NonNull ConstraintLayout sdkGasLoyaltyClickableContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewSelectBonuses = imageViewSelectBonuses;
    this.sdkGasBonusInformationLink = sdkGasBonusInformationLink;
    this.sdkGasBonusSubtitle = sdkGasBonusSubtitle;
    this.sdkGasBonusSwitch = sdkGasBonusSwitch;
    this.sdkGasBonusTitle = sdkGasBonusTitle;
    this.sdkGasLoyaltyClickableContainer = sdkGasLoyaltyClickableContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasLoyaltySwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The run-time check is needed because @NonNull alone does not stop a null parent, which would
    // otherwise fail inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent immediately,
    // which is why bind is given parent and not the inflated result.
    inflater.inflate(R.layout.sdk_gas_loyalty_switch_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SdkGasLoyaltySwitchViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence, each overwriting id first; for example, if every view up to
    // the switch is present but the switch is not, id ends as sdk_gas_bonus_switch and the last
    // two lookups never run.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewSelectBonuses;
      ImageView imageViewSelectBonuses = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectBonuses == null) {
        break missingId;
      }

      id = R.id.sdk_gas_bonus_information_link;
      TextView sdkGasBonusInformationLink = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBonusInformationLink == null) {
        break missingId;
      }

      id = R.id.sdk_gas_bonus_subtitle;
      TextView sdkGasBonusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBonusSubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_bonus_switch;
      SwitchCompat sdkGasBonusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBonusSwitch == null) {
        break missingId;
      }

      id = R.id.sdk_gas_bonus_title;
      TextView sdkGasBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBonusTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_clickable_container;
      ConstraintLayout sdkGasLoyaltyClickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyClickableContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field receives a non-null view.
      return new SdkGasLoyaltySwitchViewBinding(rootView, imageView, imageViewSelectBonuses,
          sdkGasBonusInformationLink, sdkGasBonusSubtitle, sdkGasBonusSwitch, sdkGasBonusTitle,
          sdkGasLoyaltyClickableContainer);
    }
    // Only reachable through a break from the labeled block, with id holding the first missing
    // view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
