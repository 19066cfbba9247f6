/*
 * Binds the promo landing layout: a RelativeLayout root holding a NestedWebView, a close button, a
 * portrait ConstraintLayout and two nested layouts for error and landscape content. bind checks
 * the children in a fixed order. For each nested layout, it wraps the found view in that layout's
 * own binding before moving on. The object is built only if all five lookups succeed; otherwise
 * bind throws with the name of the first child that is missing.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.webview.NestedWebView;


/**
 * A view binding object of the <code>sdk_gas_promo_landing_fragment.xml</code> layout file.
 */
public final class SdkGasPromoLandingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding of the nested error layout rather than a plain view; its own fields reach that
   * layout's children.
   */
  @NonNull
  public final SdkGasWebViewErrorBinding sdkGasErrorContent;

  /**
   * Likewise a nested binding, here of the small landscape placeholder layout, not the bare view.
   */
  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final ConstraintLayout sdkGasPortraitContent;

  @NonNull
  public final ImageView sdkGasPromoCloseButton;

  @NonNull
  public final NestedWebView sdkGasPromoWebview;

  /**
   * Called only from bind after every child has been found, which is what keeps each field
   * non-null.
   */
  private SdkGasPromoLandingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SdkGasWebViewErrorBinding sdkGasErrorContent,
      @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent,
      @NonNull ConstraintLayout sdkGasPortraitContent, @NonNull ImageView sdkGasPromoCloseButton,
      @NonNull NestedWebView sdkGasPromoWebview) {
    this.rootView = rootView;
    this.sdkGasErrorContent = sdkGasErrorContent;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasPromoCloseButton = sdkGasPromoCloseButton;
    this.sdkGasPromoWebview = sdkGasPromoWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPromoLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPromoLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_promo_landing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPromoLandingFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.sdk_gas_error_content;
      View sdkGasErrorContent = ViewBindings.findChildViewById(rootView, id);
      SdkGasWebViewErrorBinding binding_sdkGasErrorContent;
      // The found view is passed to the nested binding's bind, so anything that call throws
      // propagates from here, before the landscape content is even looked up.
      if (sdkGasErrorContent != null) {
        binding_sdkGasErrorContent = SdkGasWebViewErrorBinding.bind(sdkGasErrorContent);
      }
      else {
        break missingId;
      }

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      SdkGasLandscapePlaceholderSmallBinding binding_sdkGasLandscapeContent;
      if (sdkGasLandscapeContent != null) {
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

      id = R.id.sdk_gas_promo_close_button;
      ImageView sdkGasPromoCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPromoCloseButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_promo_webview;
      // The cast expects NestedWebView; a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      NestedWebView sdkGasPromoWebview = (NestedWebView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPromoWebview == null) {
        break missingId;
      }

      return new SdkGasPromoLandingFragmentBinding((RelativeLayout) rootView, binding_sdkGasErrorContent,
          binding_sdkGasLandscapeContent, sdkGasPortraitContent, sdkGasPromoCloseButton,
          sdkGasPromoWebview);
    }
    // Only a null lookup ends up here, and id names that child; for example, it is
    // sdk_gas_portrait_content if the portrait layout was absent while both nested layouts were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
