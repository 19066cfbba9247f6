/*
 * Wraps the inflated profile-footer layout in one object with typed references to its divider,
 * help icon, help text, promo list, centre guideline and root ConstraintLayout. Either inflate
 * overload loads the layout and hands the root to bind. bind looks up each child by id once and
 * passes the results to the private constructor, so callers read the public final fields instead
 * of searching the tree themselves. Any missing child makes bind throw, so a binding that is
 * returned has every field filled.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import ru.selranex.dgismobile.gassdk.ui.R;


/**
 * A view binding object of the <code>sdk_gas_profile_footer.xml</code> layout file.
 */
public final class SdkGasProfileFooterBinding implements ViewBinding {
  /**
   * Same object as sdkGasProfileFooterLayout; kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View sdkGasFooterDivider;

  @NonNull
  public final ImageView sdkGasFooterHelpIcon;

  @NonNull
  public final TextView sdkGasFooterHelpText;

  @NonNull
  public final RecyclerView sdkGasFooterPromos;

  @NonNull
  public final Guideline sdkGasGuidelineCenter;

  @NonNull
  public final ConstraintLayout sdkGasProfileFooterLayout;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has returned
   * non-null.
   */
  private SdkGasProfileFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View sdkGasFooterDivider, @NonNull ImageView sdkGasFooterHelpIcon,
      @NonNull TextView sdkGasFooterHelpText, @NonNull RecyclerView sdkGasFooterPromos,
      @NonNull Guideline sdkGasGuidelineCenter,
      @NonNull ConstraintLayout sdkGasProfileFooterLayout) {
    this.rootView = rootView;
    this.sdkGasFooterDivider = sdkGasFooterDivider;
    this.sdkGasFooterHelpIcon = sdkGasFooterHelpIcon;
    this.sdkGasFooterHelpText = sdkGasFooterHelpText;
    this.sdkGasFooterPromos = sdkGasFooterPromos;
    this.sdkGasGuidelineCenter = sdkGasGuidelineCenter;
    this.sdkGasProfileFooterLayout = sdkGasProfileFooterLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasProfileFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasProfileFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false leaves attaching to the addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.sdk_gas_profile_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasProfileFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.sdk_gas_footer_divider;
      View sdkGasFooterDivider = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFooterDivider == null) {
        break missingId;
      }

      id = R.id.sdk_gas_footer_help_icon;
      ImageView sdkGasFooterHelpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFooterHelpIcon == null) {
        break missingId;
      }

      id = R.id.sdk_gas_footer_help_text;
      TextView sdkGasFooterHelpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFooterHelpText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_footer_promos;
      RecyclerView sdkGasFooterPromos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFooterPromos == null) {
        break missingId;
      }

      id = R.id.sdk_gas_guideline_center;
      Guideline sdkGasGuidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasGuidelineCenter == null) {
        break missingId;
      }

      // The root itself is the footer layout, so it is cast rather than searched for; a root of
      // another type fails here with ClassCastException.
      ConstraintLayout sdkGasProfileFooterLayout = (ConstraintLayout) rootView;

      return new SdkGasProfileFooterBinding((ConstraintLayout) rootView, sdkGasFooterDivider,
          sdkGasFooterHelpIcon, sdkGasFooterHelpText, sdkGasFooterPromos, sdkGasGuidelineCenter,
          sdkGasProfileFooterLayout);
    }
    // id still holds the last id tried, the one whose lookup came back null; for example, a
    // missing help text gives a message ending in the full resource name of
    // sdk_gas_footer_help_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
