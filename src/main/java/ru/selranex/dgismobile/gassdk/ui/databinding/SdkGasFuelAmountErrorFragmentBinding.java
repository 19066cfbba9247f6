package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Typed handles to the views with ids in the sdk_gas_fuel_amount_error_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelAmountErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button sdkGasErrorActionButton;

  @NonNull
  public final TextView sdkGasErrorComment;

  @NonNull
  public final ImageView sdkGasErrorImage;

  @NonNull
  public final TextView sdkGasErrorTitle;

  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final LinearLayout sdkGasPortraitContent;

  @NonNull
  public final Button sdkGasSelectAnotherColumnButton;

  private SdkGasFuelAmountErrorFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button sdkGasErrorActionButton, @NonNull TextView sdkGasErrorComment, @NonNull ImageView sdkGasErrorImage, @NonNull TextView sdkGasErrorTitle, @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent, @NonNull LinearLayout sdkGasPortraitContent, @NonNull Button sdkGasSelectAnotherColumnButton) {
    this.rootView = rootView;
    this.sdkGasErrorActionButton = sdkGasErrorActionButton;
    this.sdkGasErrorComment = sdkGasErrorComment;
    this.sdkGasErrorImage = sdkGasErrorImage;
    this.sdkGasErrorTitle = sdkGasErrorTitle;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasSelectAnotherColumnButton = sdkGasSelectAnotherColumnButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelAmountErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelAmountErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_amount_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelAmountErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_error_action_button;
      Button sdkGasErrorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorActionButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_comment;
      TextView sdkGasErrorComment = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorComment == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_image;
      ImageView sdkGasErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorImage == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_title;
      TextView sdkGasErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorTitle == null) {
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

      id = R.id.sdk_gas_select_another_column_button;
      Button sdkGasSelectAnotherColumnButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasSelectAnotherColumnButton == null) {
        break missingId;
      }

      return new SdkGasFuelAmountErrorFragmentBinding((FrameLayout) rootView, sdkGasErrorActionButton, sdkGasErrorComment, sdkGasErrorImage, sdkGasErrorTitle, binding_sdkGasLandscapeContent, sdkGasPortraitContent, sdkGasSelectAnotherColumnButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
