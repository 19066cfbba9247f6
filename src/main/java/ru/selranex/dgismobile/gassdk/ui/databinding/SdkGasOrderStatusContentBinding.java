package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_order_status_content layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasOrderStatusContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SdkGasOrderStatusAmountInfoBinding sdkGasAmountInfo;

  @NonNull
  public final FrameLayout sdkGasAnimationContainer;

  @NonNull
  public final LottieAnimationView sdkGasAnimationView;

  @NonNull
  public final TextView sdkGasColumn;

  @NonNull
  public final TextView sdkGasFuelType;

  @NonNull
  public final ImageView sdkGasOrderStatusImageView;

  @NonNull
  public final FrameLayout sdkGasOrderStatusInfoLayout;

  private SdkGasOrderStatusContentBinding(@NonNull ConstraintLayout rootView, @NonNull SdkGasOrderStatusAmountInfoBinding sdkGasAmountInfo, @NonNull FrameLayout sdkGasAnimationContainer, @NonNull LottieAnimationView sdkGasAnimationView, @NonNull TextView sdkGasColumn, @NonNull TextView sdkGasFuelType, @NonNull ImageView sdkGasOrderStatusImageView, @NonNull FrameLayout sdkGasOrderStatusInfoLayout) {
    this.rootView = rootView;
    this.sdkGasAmountInfo = sdkGasAmountInfo;
    this.sdkGasAnimationContainer = sdkGasAnimationContainer;
    this.sdkGasAnimationView = sdkGasAnimationView;
    this.sdkGasColumn = sdkGasColumn;
    this.sdkGasFuelType = sdkGasFuelType;
    this.sdkGasOrderStatusImageView = sdkGasOrderStatusImageView;
    this.sdkGasOrderStatusInfoLayout = sdkGasOrderStatusInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasOrderStatusContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasOrderStatusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_order_status_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasOrderStatusContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_amount_info;
      View sdkGasAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasAmountInfo == null) {
        break missingId;
      }
      SdkGasOrderStatusAmountInfoBinding binding_sdkGasAmountInfo = SdkGasOrderStatusAmountInfoBinding.bind(sdkGasAmountInfo);

      id = R.id.sdk_gas_animation_container;
      FrameLayout sdkGasAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasAnimationContainer == null) {
        break missingId;
      }

      id = R.id.sdk_gas_animation_view;
      LottieAnimationView sdkGasAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasAnimationView == null) {
        break missingId;
      }

      id = R.id.sdk_gas_column;
      TextView sdkGasColumn = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasColumn == null) {
        break missingId;
      }

      id = R.id.sdk_gas_fuel_type;
      TextView sdkGasFuelType = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuelType == null) {
        break missingId;
      }

      id = R.id.sdk_gas_order_status_image_view;
      ImageView sdkGasOrderStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasOrderStatusImageView == null) {
        break missingId;
      }

      id = R.id.sdk_gas_order_status_info_layout;
      FrameLayout sdkGasOrderStatusInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasOrderStatusInfoLayout == null) {
        break missingId;
      }

      return new SdkGasOrderStatusContentBinding((ConstraintLayout) rootView, binding_sdkGasAmountInfo, sdkGasAnimationContainer, sdkGasAnimationView, sdkGasColumn, sdkGasFuelType, sdkGasOrderStatusImageView, sdkGasOrderStatusInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
