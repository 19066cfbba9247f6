/*
 * Binds the views of the sdk_gas_web_view_validation_fragment layout to typed fields: a back
 * button image, the web view, a portrait container and two nested bindings for the error and
 * landscape blocks. Both inflate overloads end in bind, which resolves each child by ID in a fixed
 * order and constructs the binding only when all are present. Any missing view stops the lookup
 * and raises an exception naming its resource ID.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * All fields are assigned once by the private constructor and never change, so a binding stays
 * tied to the single view tree it was built from.
 */
public final class SdkGasWebViewValidationFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so the layout's root element
   * must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sdkGasBackButton;

  /**
   * Nested binding for the included error block, produced by SdkGasWebViewErrorBinding.bind.
   */
  @NonNull
  public final SdkGasWebViewErrorBinding sdkGasErrorContent;

  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final ConstraintLayout sdkGasPortraitContent;

  /**
   * Typed as a plain WebView, so callers get only the platform WebView API through this field.
   */
  @NonNull
  public final WebView sdkGasWebview;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private SdkGasWebViewValidationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sdkGasBackButton, @NonNull SdkGasWebViewErrorBinding sdkGasErrorContent,
      @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent,
      @NonNull ConstraintLayout sdkGasPortraitContent, @NonNull WebView sdkGasWebview) {
    this.rootView = rootView;
    this.sdkGasBackButton = sdkGasBackButton;
    this.sdkGasErrorContent = sdkGasErrorContent;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasWebview = sdkGasWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasWebViewValidationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasWebViewValidationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself, so the result always wraps the
    // layout root; attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.sdk_gas_web_view_validation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasWebViewValidationFragmentBinding bind(@NonNull View rootView) {
    // Records the ID being resolved, so the exception after the block reports the first view that
    // could not be found.
    int id;
    // Lookups run in a fixed order and the first null breaks out; the return inside is reached
    // only when all five succeed.
    missingId: {
      id = R.id.sdk_gas_back_button;
      ImageView sdkGasBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBackButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_content;
      View sdkGasErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorContent == null) {
        break missingId;
      }
      // This nested bind may throw on its own if the included error layout lacks a required child.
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
      WebView sdkGasWebview = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasWebview == null) {
        break missingId;
      }

      return new SdkGasWebViewValidationFragmentBinding((RelativeLayout) rootView,
          sdkGasBackButton, binding_sdkGasErrorContent, binding_sdkGasLandscapeContent,
          sdkGasPortraitContent, sdkGasWebview);
    }
    // Resolves the failing ID to its full package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
