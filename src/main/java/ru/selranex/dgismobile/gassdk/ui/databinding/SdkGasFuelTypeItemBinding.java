package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_fuel_type_item layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View sdkGasDivider;

  @NonNull
  public final TextView sdkGasFuelName;

  @NonNull
  public final TextView sdkGasFuelPrice;

  @NonNull
  public final TextView sdkGasFuelType;

  private SdkGasFuelTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View sdkGasDivider, @NonNull TextView sdkGasFuelName, @NonNull TextView sdkGasFuelPrice, @NonNull TextView sdkGasFuelType) {
    this.rootView = rootView;
    this.sdkGasDivider = sdkGasDivider;
    this.sdkGasFuelName = sdkGasFuelName;
    this.sdkGasFuelPrice = sdkGasFuelPrice;
    this.sdkGasFuelType = sdkGasFuelType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_divider;
      View sdkGasDivider = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasDivider == null) {
        break missingId;
      }

      id = R.id.sdk_gas_fuel_name;
      TextView sdkGasFuelName = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelName == null) {
        break missingId;
      }

      id = R.id.sdk_gas_fuel_price;
      TextView sdkGasFuelPrice = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelPrice == null) {
        break missingId;
      }

      id = R.id.sdk_gas_fuel_type;
      TextView sdkGasFuelType = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelType == null) {
        break missingId;
      }

      return new SdkGasFuelTypeItemBinding((ConstraintLayout) rootView, sdkGasDivider, sdkGasFuelName, sdkGasFuelPrice, sdkGasFuelType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
