/*
 * Binds the co_fragment_success layout to typed fields for ten descendant views, including a
 * custom MerchantLogoView, plus the root. inflate creates the tree detached, adds it to the given
 * parent when asked, and delegates to bind. bind looks up each required ID in field order and
 * casts it to the declared class. It builds the binding only after all ten lookups succeed, and a
 * missing view ends binding with a NullPointerException that carries the resource name of the
 * first ID not found.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.MerchantLogoView;

public final class CoFragmentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coSlfpActvSuccessIcon;

  @NonNull
  public final AppCompatTextView coSlfpActvTitle;

  @NonNull
  public final AppCompatButton coSlfpButtonClose;

  @NonNull
  public final TextView coSlfpCodeLabel;

  @NonNull
  public final LinearLayout coSlfpCodeRoot;

  @NonNull
  public final TextView coSlfpCodeValue;

  @NonNull
  public final AppCompatTextView coSlfpMerchantAddress;

  /**
   * Typed as MerchantLogoView, so the layout must place that class under this ID; any other view
   * class makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final MerchantLogoView coSlfpMerchantIcon;

  @NonNull
  public final AppCompatTextView coSlfpMerchantName;

  @NonNull
  public final LinearLayout coSlfpMerchantRoot;

  /**
   * Refers to the same ConstraintLayout as rootView; bind casts the root rather than looking up a
   * child, so no ID check guards it.
   */
  @NonNull
  public final ConstraintLayout slfpRoot;

  private CoFragmentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coSlfpActvSuccessIcon,
      @NonNull AppCompatTextView coSlfpActvTitle, @NonNull AppCompatButton coSlfpButtonClose,
      @NonNull TextView coSlfpCodeLabel, @NonNull LinearLayout coSlfpCodeRoot,
      @NonNull TextView coSlfpCodeValue, @NonNull AppCompatTextView coSlfpMerchantAddress,
      @NonNull MerchantLogoView coSlfpMerchantIcon, @NonNull AppCompatTextView coSlfpMerchantName,
      @NonNull LinearLayout coSlfpMerchantRoot, @NonNull ConstraintLayout slfpRoot) {
    this.rootView = rootView;
    this.coSlfpActvSuccessIcon = coSlfpActvSuccessIcon;
    this.coSlfpActvTitle = coSlfpActvTitle;
    this.coSlfpButtonClose = coSlfpButtonClose;
    this.coSlfpCodeLabel = coSlfpCodeLabel;
    this.coSlfpCodeRoot = coSlfpCodeRoot;
    this.coSlfpCodeValue = coSlfpCodeValue;
    this.coSlfpMerchantAddress = coSlfpMerchantAddress;
    this.coSlfpMerchantIcon = coSlfpMerchantIcon;
    this.coSlfpMerchantName = coSlfpMerchantName;
    this.coSlfpMerchantRoot = coSlfpMerchantRoot;
    this.slfpRoot = slfpRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly;
   * when it is false, parent may be null and only affects the layout params chosen during
   * inflation.
   */
  @NonNull
  public static CoFragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the inflated root and
    // not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.co_fragment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields; a break skips the rest, so later IDs are never
    // searched once one is missing.
    missingId: {
      id = R.id.co_slfp_actv_success_icon;
      AppCompatImageView coSlfpActvSuccessIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpActvSuccessIcon == null) {
        break missingId;
      }

      id = R.id.co_slfp_actv_title;
      AppCompatTextView coSlfpActvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpActvTitle == null) {
        break missingId;
      }

      id = R.id.co_slfp_button_close;
      AppCompatButton coSlfpButtonClose = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpButtonClose == null) {
        break missingId;
      }

      id = R.id.co_slfp_code_label;
      TextView coSlfpCodeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpCodeLabel == null) {
        break missingId;
      }

      id = R.id.co_slfp_code_root;
      // Bound as a LinearLayout alongside the label and value TextViews found separately, so both
      // the container and its children are reachable from the binding.
      LinearLayout coSlfpCodeRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpCodeRoot == null) {
        break missingId;
      }

      id = R.id.co_slfp_code_value;
      TextView coSlfpCodeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpCodeValue == null) {
        break missingId;
      }

      id = R.id.co_slfp_merchant_address;
      AppCompatTextView coSlfpMerchantAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpMerchantAddress == null) {
        break missingId;
      }

      id = R.id.co_slfp_merchant_icon;
      MerchantLogoView coSlfpMerchantIcon = (MerchantLogoView) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpMerchantIcon == null) {
        break missingId;
      }

      id = R.id.co_slfp_merchant_name;
      AppCompatTextView coSlfpMerchantName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpMerchantName == null) {
        break missingId;
      }

      id = R.id.co_slfp_merchant_root;
      LinearLayout coSlfpMerchantRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpMerchantRoot == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top element is not a ConstraintLayout;
      // it runs only after all ten child lookups have passed.
      ConstraintLayout slfpRoot = (ConstraintLayout) rootView;

      return new CoFragmentSuccessBinding((ConstraintLayout) rootView, coSlfpActvSuccessIcon,
          coSlfpActvTitle, coSlfpButtonClose, coSlfpCodeLabel, coSlfpCodeRoot, coSlfpCodeValue,
          coSlfpMerchantAddress, coSlfpMerchantIcon, coSlfpMerchantName, coSlfpMerchantRoot,
          slfpRoot);
    }
    // getResourceName turns the numeric ID into a package:id/name string; for example, if
    // co_slfp_merchant_name is missing after the eight IDs before it are found, the message ends
    // in id/co_slfp_merchant_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
