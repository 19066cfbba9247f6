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
 * Typed handles to the views with ids in the sdk_gas_fuel_type_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SdkGasFuelTypeContentBinding sdkGasFuelTypeContent;

  @NonNull
  public final SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent;

  private SdkGasFuelTypeFragmentBinding(@NonNull FrameLayout rootView, @NonNull SdkGasFuelTypeContentBinding sdkGasFuelTypeContent, @NonNull SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent) {
    this.rootView = rootView;
    this.sdkGasFuelTypeContent = sdkGasFuelTypeContent;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelTypeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_fuel_type_content;
      View sdkGasFuelTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelTypeContent == null) {
        break missingId;
      }
      SdkGasFuelTypeContentBinding binding_sdkGasFuelTypeContent = SdkGasFuelTypeContentBinding.bind(sdkGasFuelTypeContent);

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      SdkGasLandscapePlaceholderBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderBinding.bind(sdkGasLandscapeContent);

      return new SdkGasFuelTypeFragmentBinding((FrameLayout) rootView, binding_sdkGasFuelTypeContent, binding_sdkGasLandscapeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
