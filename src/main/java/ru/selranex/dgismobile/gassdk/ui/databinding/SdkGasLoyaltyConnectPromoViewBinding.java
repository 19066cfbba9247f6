/*
 * Binds the six child views of the sdk_gas_loyalty_connect_promo_view layout into typed final
 * fields, so callers can skip repeated lookups. inflate puts the layout's views straight into a
 * parent supplied by the caller and then binds against that parent, so the parent itself becomes
 * the view returned by getRoot. bind can also be called on any view that already contains those
 * children. It looks them up one at a time and either builds a binding holding all six or throws,
 * so a constructed instance never has a null field.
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
import androidx.appcompat.widget.AppCompatImageView;

import ru.selranex.dgismobile.gassdk.ui.R;

public final class SdkGasLoyaltyConnectPromoViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; when the binding comes from inflate, this is the caller's parent
   * rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sdkGasClose;

  @NonNull
  public final TextView sdkGasLabel;

  @NonNull
  public final AppCompatImageView sdkGasLoyaltyPromoConnectImage;

  @NonNull
  public final AppCompatImageView sdkGasLoyaltyPromoConnectImage2;

  @NonNull
  public final TextView sdkGasLoyaltyPromoConnectTitle;

  @NonNull
  public final ImageView sdkGasLoyaltyPromoGreenLogo;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private SdkGasLoyaltyConnectPromoViewBinding(@NonNull View rootView,
      @NonNull ImageView sdkGasClose, @NonNull TextView sdkGasLabel,
      @NonNull AppCompatImageView sdkGasLoyaltyPromoConnectImage,
      @NonNull AppCompatImageView sdkGasLoyaltyPromoConnectImage2,
      @NonNull TextView sdkGasLoyaltyPromoConnectTitle,
      @NonNull ImageView sdkGasLoyaltyPromoGreenLogo) {
    this.rootView = rootView;
    this.sdkGasClose = sdkGasClose;
    this.sdkGasLabel = sdkGasLabel;
    this.sdkGasLoyaltyPromoConnectImage = sdkGasLoyaltyPromoConnectImage;
    this.sdkGasLoyaltyPromoConnectImage2 = sdkGasLoyaltyPromoConnectImage2;
    this.sdkGasLoyaltyPromoConnectTitle = sdkGasLoyaltyPromoConnectTitle;
    this.sdkGasLoyaltyPromoGreenLogo = sdkGasLoyaltyPromoGreenLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasLoyaltyConnectPromoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this explicit check fails fast with a named
    // message instead of failing deeper inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it; the
    // returned view is ignored and the lookups run against parent.
    inflater.inflate(R.layout.sdk_gas_loyalty_connect_promo_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SdkGasLoyaltyConnectPromoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so the first null result breaks out with id
    // naming the missing view and the remaining lookups are skipped.
    missingId: {
      id = R.id.sdk_gas_close;
      ImageView sdkGasClose = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasClose == null) {
        break missingId;
      }

      id = R.id.sdk_gas_label;
      TextView sdkGasLabel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLabel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_promo_connect_image;
      AppCompatImageView sdkGasLoyaltyPromoConnectImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyPromoConnectImage == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_promo_connect_image2;
      AppCompatImageView sdkGasLoyaltyPromoConnectImage2 = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyPromoConnectImage2 == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_promo_connect_title;
      TextView sdkGasLoyaltyPromoConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyPromoConnectTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_loyalty_promo_green_logo;
      ImageView sdkGasLoyaltyPromoGreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoyaltyPromoGreenLogo == null) {
        break missingId;
      }

      return new SdkGasLoyaltyConnectPromoViewBinding(rootView, sdkGasClose, sdkGasLabel,
          sdkGasLoyaltyPromoConnectImage, sdkGasLoyaltyPromoConnectImage2,
          sdkGasLoyaltyPromoConnectTitle, sdkGasLoyaltyPromoGreenLogo);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
