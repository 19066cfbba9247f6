package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_status_cancel_warning_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasStatusCancelWarningFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button sdkGasCancelWarningCancel;

  @NonNull
  public final Button sdkGasCancelWarningContinue;

  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final LinearLayout sdkGasPortraitContent;

  private SdkGasStatusCancelWarningFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button sdkGasCancelWarningCancel, @NonNull Button sdkGasCancelWarningContinue, @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent, @NonNull LinearLayout sdkGasPortraitContent) {
    this.rootView = rootView;
    this.sdkGasCancelWarningCancel = sdkGasCancelWarningCancel;
    this.sdkGasCancelWarningContinue = sdkGasCancelWarningContinue;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasStatusCancelWarningFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasStatusCancelWarningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_status_cancel_warning_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasStatusCancelWarningFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_cancel_warning_cancel;
      Button sdkGasCancelWarningCancel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCancelWarningCancel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_cancel_warning_continue;
      Button sdkGasCancelWarningContinue = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCancelWarningContinue == null) {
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

      return new SdkGasStatusCancelWarningFragmentBinding((FrameLayout) rootView, sdkGasCancelWarningCancel, sdkGasCancelWarningContinue, binding_sdkGasLandscapeContent, sdkGasPortraitContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
