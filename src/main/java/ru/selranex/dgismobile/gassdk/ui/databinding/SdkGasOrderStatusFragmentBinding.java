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
 * Typed handles to the views with ids in the sdk_gas_order_status_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasOrderStatusFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent;

  @NonNull
  public final SdkGasOrderStatusContentBinding sdkGasOrderStatusContent;

  private SdkGasOrderStatusFragmentBinding(@NonNull FrameLayout rootView, @NonNull SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent, @NonNull SdkGasOrderStatusContentBinding sdkGasOrderStatusContent) {
    this.rootView = rootView;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasOrderStatusContent = sdkGasOrderStatusContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasOrderStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasOrderStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_order_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasOrderStatusFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      SdkGasLandscapePlaceholderBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_order_status_content;
      View sdkGasOrderStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasOrderStatusContent == null) {
        break missingId;
      }
      SdkGasOrderStatusContentBinding binding_sdkGasOrderStatusContent = SdkGasOrderStatusContentBinding.bind(sdkGasOrderStatusContent);

      return new SdkGasOrderStatusFragmentBinding((FrameLayout) rootView, binding_sdkGasLandscapeContent, binding_sdkGasOrderStatusContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
