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
 * Typed handles to the views with ids in the sdk_gas_fuel_column_item layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasFuelColumnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sdkGasColumnFuelTypes;

  @NonNull
  public final TextView sdkGasColumnName;

  private SdkGasFuelColumnItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sdkGasColumnFuelTypes, @NonNull TextView sdkGasColumnName) {
    this.rootView = rootView;
    this.sdkGasColumnFuelTypes = sdkGasColumnFuelTypes;
    this.sdkGasColumnName = sdkGasColumnName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_fuel_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelColumnItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_column_fuel_types;
      TextView sdkGasColumnFuelTypes = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasColumnFuelTypes == null) {
        break missingId;
      }

      id = R.id.sdk_gas_column_name;
      TextView sdkGasColumnName = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasColumnName == null) {
        break missingId;
      }

      return new SdkGasFuelColumnItemBinding((ConstraintLayout) rootView, sdkGasColumnFuelTypes, sdkGasColumnName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
