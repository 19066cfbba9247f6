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
 * Typed handles to the views with ids in the sdk_gas_fuel_amount_email_error_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelAmountEmailErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button sdkGasChangeEmailButton;

  @NonNull
  public final TextView sdkGasErrorComment;

  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final LinearLayout sdkGasPortraitContent;

  @NonNull
  public final Button sdkGasProceedButton;

  private SdkGasFuelAmountEmailErrorFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button sdkGasChangeEmailButton, @NonNull TextView sdkGasErrorComment, @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent, @NonNull LinearLayout sdkGasPortraitContent, @NonNull Button sdkGasProceedButton) {
    this.rootView = rootView;
    this.sdkGasChangeEmailButton = sdkGasChangeEmailButton;
    this.sdkGasErrorComment = sdkGasErrorComment;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasProceedButton = sdkGasProceedButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelAmountEmailErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelAmountEmailErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_amount_email_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelAmountEmailErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_change_email_button;
      Button sdkGasChangeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasChangeEmailButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_comment;
      TextView sdkGasErrorComment = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorComment == null) {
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

      id = R.id.sdk_gas_proceed_button;
      Button sdkGasProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasProceedButton == null) {
        break missingId;
      }

      return new SdkGasFuelAmountEmailErrorFragmentBinding((FrameLayout) rootView, sdkGasChangeEmailButton, sdkGasErrorComment, binding_sdkGasLandscapeContent, sdkGasPortraitContent, sdkGasProceedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
