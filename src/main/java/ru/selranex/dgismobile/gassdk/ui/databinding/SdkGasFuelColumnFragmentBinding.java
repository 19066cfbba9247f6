package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_fuel_column_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelColumnFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SdkGasFuelColumnErrorBinding sdkGasErrorContent;

  @NonNull
  public final SdkGasFuelColumnContentBinding sdkGasFuelColumnContent;

  @NonNull
  public final SdkGasFuelColumnContentBinding sdkGasFuelColumnContentLoading;

  @NonNull
  public final SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent;

  @NonNull
  public final FrameLayout sdkGasPortraitContent;

  private SdkGasFuelColumnFragmentBinding(@NonNull FrameLayout rootView, @NonNull SdkGasFuelColumnErrorBinding sdkGasErrorContent, @NonNull SdkGasFuelColumnContentBinding sdkGasFuelColumnContent, @NonNull SdkGasFuelColumnContentBinding sdkGasFuelColumnContentLoading, @NonNull SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent, @NonNull FrameLayout sdkGasPortraitContent) {
    this.rootView = rootView;
    this.sdkGasErrorContent = sdkGasErrorContent;
    this.sdkGasFuelColumnContent = sdkGasFuelColumnContent;
    this.sdkGasFuelColumnContentLoading = sdkGasFuelColumnContentLoading;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelColumnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelColumnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_column_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelColumnFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_error_content;
      View sdkGasErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorContent == null) {
        break missingId;
      }
      SdkGasFuelColumnErrorBinding binding_sdkGasErrorContent = SdkGasFuelColumnErrorBinding.bind(sdkGasErrorContent);

      id = R.id.sdk_gas_fuel_column_content;
      View sdkGasFuelColumnContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelColumnContent == null) {
        break missingId;
      }
      SdkGasFuelColumnContentBinding binding_sdkGasFuelColumnContent = SdkGasFuelColumnContentBinding.bind(sdkGasFuelColumnContent);

      id = R.id.sdk_gas_fuel_column_content_loading;
      View sdkGasFuelColumnContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelColumnContentLoading == null) {
        break missingId;
      }
      SdkGasFuelColumnContentBinding binding_sdkGasFuelColumnContentLoading = SdkGasFuelColumnContentBinding.bind(sdkGasFuelColumnContentLoading);

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      SdkGasLandscapePlaceholderBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_portrait_content;
      FrameLayout sdkGasPortraitContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      return new SdkGasFuelColumnFragmentBinding((FrameLayout) rootView, binding_sdkGasErrorContent, binding_sdkGasFuelColumnContent, binding_sdkGasFuelColumnContentLoading, binding_sdkGasLandscapeContent, sdkGasPortraitContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
