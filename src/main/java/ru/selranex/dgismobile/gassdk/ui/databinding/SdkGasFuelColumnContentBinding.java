package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.common.AutofitGridRecyclerView;

/**
 * Typed handles to the views with ids in the sdk_gas_fuel_column_content layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelColumnContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sdkGasAddress;

  @NonNull
  public final ImageView sdkGasCloseButton;

  @NonNull
  public final AutofitGridRecyclerView sdkGasColumnList;

  @NonNull
  public final TextView sdkGasFirm;

  @NonNull
  public final SdkGasProfileFooterBinding sdkGasProfileFooterContainer;

  private SdkGasFuelColumnContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sdkGasAddress, @NonNull ImageView sdkGasCloseButton, @NonNull AutofitGridRecyclerView sdkGasColumnList, @NonNull TextView sdkGasFirm, @NonNull SdkGasProfileFooterBinding sdkGasProfileFooterContainer) {
    this.rootView = rootView;
    this.sdkGasAddress = sdkGasAddress;
    this.sdkGasCloseButton = sdkGasCloseButton;
    this.sdkGasColumnList = sdkGasColumnList;
    this.sdkGasFirm = sdkGasFirm;
    this.sdkGasProfileFooterContainer = sdkGasProfileFooterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelColumnContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelColumnContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_column_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelColumnContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_address;
      TextView sdkGasAddress = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasAddress == null) {
        break missingId;
      }

      id = R.id.sdk_gas_close_button;
      ImageView sdkGasCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCloseButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_column_list;
      AutofitGridRecyclerView sdkGasColumnList = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasColumnList == null) {
        break missingId;
      }

      id = R.id.sdk_gas_firm;
      TextView sdkGasFirm = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFirm == null) {
        break missingId;
      }

      id = R.id.sdk_gas_profile_footer_container;
      View sdkGasProfileFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasProfileFooterContainer == null) {
        break missingId;
      }
      SdkGasProfileFooterBinding binding_sdkGasProfileFooterContainer = SdkGasProfileFooterBinding.bind(sdkGasProfileFooterContainer);

      return new SdkGasFuelColumnContentBinding((ConstraintLayout) rootView, sdkGasAddress, sdkGasCloseButton, sdkGasColumnList, sdkGasFirm, binding_sdkGasProfileFooterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
