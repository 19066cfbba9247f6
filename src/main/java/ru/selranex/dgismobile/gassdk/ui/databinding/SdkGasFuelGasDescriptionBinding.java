package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_fuel_gas_description layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelGasDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sdkGasBackButton;

  @NonNull
  public final LinearLayout sdkGasContent;

  @NonNull
  public final SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent;

  @NonNull
  public final TextView sdkGasText;

  private SdkGasFuelGasDescriptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView sdkGasBackButton, @NonNull LinearLayout sdkGasContent, @NonNull SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent, @NonNull TextView sdkGasText) {
    this.rootView = rootView;
    this.sdkGasBackButton = sdkGasBackButton;
    this.sdkGasContent = sdkGasContent;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasText = sdkGasText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelGasDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelGasDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_gas_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelGasDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_back_button;
      ImageView sdkGasBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBackButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_content;
      LinearLayout sdkGasContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasContent == null) {
        break missingId;
      }

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      SdkGasLandscapePlaceholderBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_text;
      TextView sdkGasText = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasText == null) {
        break missingId;
      }

      return new SdkGasFuelGasDescriptionBinding((FrameLayout) rootView, sdkGasBackButton, sdkGasContent, binding_sdkGasLandscapeContent, sdkGasText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
