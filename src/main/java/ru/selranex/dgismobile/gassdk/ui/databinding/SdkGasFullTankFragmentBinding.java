package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Typed handles to the views with ids in the sdk_gas_full_tank_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFullTankFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sdkGasFullTankClose;

  @NonNull
  public final EditText sdkGasFullTankInput;

  @NonNull
  public final Button sdkGasFullTankSave;

  @NonNull
  public final TextView sdkGasFullTankWarning;

  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final LinearLayout sdkGasPortraitContent;

  private SdkGasFullTankFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView sdkGasFullTankClose, @NonNull EditText sdkGasFullTankInput, @NonNull Button sdkGasFullTankSave, @NonNull TextView sdkGasFullTankWarning, @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent, @NonNull LinearLayout sdkGasPortraitContent) {
    this.rootView = rootView;
    this.sdkGasFullTankClose = sdkGasFullTankClose;
    this.sdkGasFullTankInput = sdkGasFullTankInput;
    this.sdkGasFullTankSave = sdkGasFullTankSave;
    this.sdkGasFullTankWarning = sdkGasFullTankWarning;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFullTankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFullTankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_full_tank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFullTankFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_full_tank_close;
      ImageView sdkGasFullTankClose = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFullTankClose == null) {
        break missingId;
      }

      id = R.id.sdk_gas_full_tank_input;
      EditText sdkGasFullTankInput = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFullTankInput == null) {
        break missingId;
      }

      id = R.id.sdk_gas_full_tank_save;
      Button sdkGasFullTankSave = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFullTankSave == null) {
        break missingId;
      }

      id = R.id.sdk_gas_full_tank_warning;
      TextView sdkGasFullTankWarning = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFullTankWarning == null) {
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

      return new SdkGasFullTankFragmentBinding((FrameLayout) rootView, sdkGasFullTankClose, sdkGasFullTankInput, sdkGasFullTankSave, sdkGasFullTankWarning, binding_sdkGasLandscapeContent, sdkGasPortraitContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
