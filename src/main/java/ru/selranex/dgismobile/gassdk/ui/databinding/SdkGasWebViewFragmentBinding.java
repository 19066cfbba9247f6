/*
 * Binds the views of the sdk_gas_web_view_fragment layout to typed final fields. The inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * ID and only then calls the private constructor. The error and landscape blocks are wrapped in
 * their own binding objects, so callers reach those children through the nested bindings. If any
 * required ID is absent, bind throws instead of returning a partly filled binding.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.webview.NestedWebView;

/**
 * Instances exist only after every lookup in bind has succeeded, so each public field is non-null
 * for the life of the binding.
 */
public final class SdkGasWebViewFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to RelativeLayout, so a root of any
   * other view type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a nested binding rather than a raw View, built by SdkGasWebViewErrorBinding.bind on
   * the included child.
   */
  @NonNull
  public final SdkGasWebViewErrorBinding sdkGasErrorContent;

  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final ConstraintLayout sdkGasPortraitContent;

  @NonNull
  public final NestedWebView sdkGasWebview;

  @NonNull
  public final Toolbar sdkGasWebviewToolbar;

  /**
   * Private, so bind is the only path in; it passes views it has already checked for null.
   */
  private SdkGasWebViewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SdkGasWebViewErrorBinding sdkGasErrorContent,
      @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent,
      @NonNull ConstraintLayout sdkGasPortraitContent, @NonNull NestedWebView sdkGasWebview,
      @NonNull Toolbar sdkGasWebviewToolbar) {
    this.rootView = rootView;
    this.sdkGasErrorContent = sdkGasErrorContent;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasWebview = sdkGasWebview;
    this.sdkGasWebviewToolbar = sdkGasWebviewToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static SdkGasWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and then added by hand, so the returned
    // binding always wraps the layout root itself; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.sdk_gas_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasWebViewFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break the error message names exactly the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block; the only return is at its end, reached
    // once all five views are found.
    missingId: {
      id = R.id.sdk_gas_error_content;
      View sdkGasErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorContent == null) {
        break missingId;
      }
      // The nested bind can itself throw if the included layout lacks one of its own required
      // children.
      SdkGasWebViewErrorBinding binding_sdkGasErrorContent = SdkGasWebViewErrorBinding.bind(sdkGasErrorContent);

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      SdkGasLandscapePlaceholderSmallBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderSmallBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_portrait_content;
      ConstraintLayout sdkGasPortraitContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      id = R.id.sdk_gas_webview;
      NestedWebView sdkGasWebview = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasWebview == null) {
        break missingId;
      }

      id = R.id.sdk_gas_webview_toolbar;
      Toolbar sdkGasWebviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasWebviewToolbar == null) {
        break missingId;
      }

      return new SdkGasWebViewFragmentBinding((RelativeLayout) rootView, binding_sdkGasErrorContent,
          binding_sdkGasLandscapeContent, sdkGasPortraitContent, sdkGasWebview,
          sdkGasWebviewToolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
