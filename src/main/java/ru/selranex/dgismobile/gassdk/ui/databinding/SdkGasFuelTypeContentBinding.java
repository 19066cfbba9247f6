package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_fuel_type_content layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelTypeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sdkGasBackButton;

  @NonNull
  public final TextView sdkGasColumn;

  @NonNull
  public final TextView sdkGasFirm;

  @NonNull
  public final RecyclerView sdkGasFuelTypes;

  @NonNull
  public final LinearLayout sdkGasGasDescription;

  @NonNull
  public final TextView sdkGasGasDescriptionText;

  @NonNull
  public final SdkGasProfileFooterBinding sdkGasProfileFooterContainer;

  private SdkGasFuelTypeContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView sdkGasBackButton, @NonNull TextView sdkGasColumn, @NonNull TextView sdkGasFirm, @NonNull RecyclerView sdkGasFuelTypes, @NonNull LinearLayout sdkGasGasDescription, @NonNull TextView sdkGasGasDescriptionText, @NonNull SdkGasProfileFooterBinding sdkGasProfileFooterContainer) {
    this.rootView = rootView;
    this.sdkGasBackButton = sdkGasBackButton;
    this.sdkGasColumn = sdkGasColumn;
    this.sdkGasFirm = sdkGasFirm;
    this.sdkGasFuelTypes = sdkGasFuelTypes;
    this.sdkGasGasDescription = sdkGasGasDescription;
    this.sdkGasGasDescriptionText = sdkGasGasDescriptionText;
    this.sdkGasProfileFooterContainer = sdkGasProfileFooterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelTypeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelTypeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_type_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelTypeContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_back_button;
      ImageView sdkGasBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBackButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_column;
      TextView sdkGasColumn = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasColumn == null) {
        break missingId;
      }

      id = R.id.sdk_gas_firm;
      TextView sdkGasFirm = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFirm == null) {
        break missingId;
      }

      id = R.id.sdk_gas_fuel_types;
      RecyclerView sdkGasFuelTypes = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelTypes == null) {
        break missingId;
      }

      id = R.id.sdk_gas_gas_description;
      LinearLayout sdkGasGasDescription = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasGasDescription == null) {
        break missingId;
      }

      id = R.id.sdk_gas_gas_description_text;
      TextView sdkGasGasDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasGasDescriptionText == null) {
        break missingId;
      }

      id = R.id.sdk_gas_profile_footer_container;
      View sdkGasProfileFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasProfileFooterContainer == null) {
        break missingId;
      }
      SdkGasProfileFooterBinding binding_sdkGasProfileFooterContainer = SdkGasProfileFooterBinding.bind(sdkGasProfileFooterContainer);

      return new SdkGasFuelTypeContentBinding((ConstraintLayout) rootView, sdkGasBackButton, sdkGasColumn, sdkGasFirm, sdkGasFuelTypes, sdkGasGasDescription, sdkGasGasDescriptionText, binding_sdkGasProfileFooterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
