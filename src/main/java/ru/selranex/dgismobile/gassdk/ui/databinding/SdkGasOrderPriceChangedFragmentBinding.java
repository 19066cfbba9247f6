package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_order_price_changed_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasOrderPriceChangedFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button sdkGasCancelButton;

  @NonNull
  public final Button sdkGasContinueButton;

  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final LinearLayout sdkGasPortraitContent;

  @NonNull
  public final TextView sdkGasSubtitle;

  private SdkGasOrderPriceChangedFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button sdkGasCancelButton, @NonNull Button sdkGasContinueButton, @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent, @NonNull LinearLayout sdkGasPortraitContent, @NonNull TextView sdkGasSubtitle) {
    this.rootView = rootView;
    this.sdkGasCancelButton = sdkGasCancelButton;
    this.sdkGasContinueButton = sdkGasContinueButton;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasSubtitle = sdkGasSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasOrderPriceChangedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasOrderPriceChangedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_order_price_changed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasOrderPriceChangedFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_cancel_button;
      Button sdkGasCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCancelButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_continue_button;
      Button sdkGasContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasContinueButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      SdkGasLandscapePlaceholderSmallBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderSmallBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_portrait_content;
      LinearLayout sdkGasPortraitContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      id = R.id.sdk_gas_subtitle;
      TextView sdkGasSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasSubtitle == null) {
        break missingId;
      }

      return new SdkGasOrderPriceChangedFragmentBinding((FrameLayout) rootView, sdkGasCancelButton, sdkGasContinueButton, binding_sdkGasLandscapeContent, sdkGasPortraitContent, sdkGasSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
