/*
 * Binds a promos footer whose layout is inflated straight into a caller-supplied parent, using
 * that parent as the binding root. The inflate method attaches the layout's views to the parent
 * and then runs bind on the parent. Bind searches the parent's descendants for six required views,
 * including a RecyclerView for the promo list and a Guideline. The first view it cannot find stops
 * binding with a NullPointerException that names the missing resource.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import ru.selranex.dgismobile.gassdk.ui.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;


public final class SdkGasPromosViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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

  private SdkGasPromosViewBinding(@NonNull View rootView, @NonNull View sdkGasFooterDivider,
      @NonNull ImageView sdkGasFooterHelpIcon, @NonNull TextView sdkGasFooterHelpText,
      @NonNull RecyclerView sdkGasFooterPromos, @NonNull Guideline sdkGasGuidelineCenter,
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPromosViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check keeps a null parent from failing later inside the inflater with a less
    // specific error, even though the parameter is annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to it, so the
    // views are searched for under the parent itself.
    inflater.inflate(R.layout.sdk_gas_promos_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SdkGasPromosViewBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, control leaves this block with id set to the last ID searched for, and
    // that ID is reported below.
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
      // A Guideline is a layout helper with no drawing of its own, but it is still required here;
      // its absence aborts binding like any other view.
      Guideline sdkGasGuidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasGuidelineCenter == null) {
        break missingId;
      }

      id = R.id.sdk_gas_profile_footer_layout;
      ConstraintLayout sdkGasProfileFooterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasProfileFooterLayout == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded, so every field of the binding is non-null.
      return new SdkGasPromosViewBinding(rootView, sdkGasFooterDivider, sdkGasFooterHelpIcon,
          sdkGasFooterHelpText, sdkGasFooterPromos, sdkGasGuidelineCenter,
          sdkGasProfileFooterLayout);
    }
    // The resource name is looked up only on this failure path, so successful binds never pay for
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
