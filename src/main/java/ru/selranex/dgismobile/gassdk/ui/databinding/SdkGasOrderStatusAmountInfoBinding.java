package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_order_status_amount_info layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasOrderStatusAmountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sdkGasAmountLitres;

  @NonNull
  public final TextView sdkGasAmountSubtitle;

  private SdkGasOrderStatusAmountInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView sdkGasAmountLitres, @NonNull TextView sdkGasAmountSubtitle) {
    this.rootView = rootView;
    this.sdkGasAmountLitres = sdkGasAmountLitres;
    this.sdkGasAmountSubtitle = sdkGasAmountSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasOrderStatusAmountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasOrderStatusAmountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_order_status_amount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasOrderStatusAmountInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_amount_litres;
      TextView sdkGasAmountLitres = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasAmountLitres == null) {
        break missingId;
      }

      id = R.id.sdk_gas_amount_subtitle;
      TextView sdkGasAmountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasAmountSubtitle == null) {
        break missingId;
      }

      return new SdkGasOrderStatusAmountInfoBinding((LinearLayout) rootView, sdkGasAmountLitres, sdkGasAmountSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
