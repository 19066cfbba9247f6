package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_payment_card_content layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasPaymentCardContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sdkGasCardContainer;

  private SdkGasPaymentCardContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout sdkGasCardContainer) {
    this.rootView = rootView;
    this.sdkGasCardContainer = sdkGasCardContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPaymentCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPaymentCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_payment_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPaymentCardContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_card_container;
      FrameLayout sdkGasCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCardContainer == null) {
        break missingId;
      }

      return new SdkGasPaymentCardContentBinding((FrameLayout) rootView, sdkGasCardContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
