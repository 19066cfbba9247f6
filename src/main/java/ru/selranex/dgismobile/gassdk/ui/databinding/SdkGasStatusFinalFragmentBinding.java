package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_status_final_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasStatusFinalFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sdkGasStatusFinalButton;

  @NonNull
  public final TextView sdkGasStatusFinalLitresSubtitle;

  @NonNull
  public final TextView sdkGasStatusFinalLitresSum;

  @NonNull
  public final TextView sdkGasStatusFinalMoneySubtitle;

  @NonNull
  public final TextView sdkGasStatusFinalMoneySum;

  @NonNull
  public final TextView sdkGasStatusFinalSubtitle;

  @NonNull
  public final TextView sdkGasStatusFinalTitle;

  @NonNull
  public final LinearLayout sdkGasStatusSummary;

  private SdkGasStatusFinalFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button sdkGasStatusFinalButton, @NonNull TextView sdkGasStatusFinalLitresSubtitle, @NonNull TextView sdkGasStatusFinalLitresSum, @NonNull TextView sdkGasStatusFinalMoneySubtitle, @NonNull TextView sdkGasStatusFinalMoneySum, @NonNull TextView sdkGasStatusFinalSubtitle, @NonNull TextView sdkGasStatusFinalTitle, @NonNull LinearLayout sdkGasStatusSummary) {
    this.rootView = rootView;
    this.sdkGasStatusFinalButton = sdkGasStatusFinalButton;
    this.sdkGasStatusFinalLitresSubtitle = sdkGasStatusFinalLitresSubtitle;
    this.sdkGasStatusFinalLitresSum = sdkGasStatusFinalLitresSum;
    this.sdkGasStatusFinalMoneySubtitle = sdkGasStatusFinalMoneySubtitle;
    this.sdkGasStatusFinalMoneySum = sdkGasStatusFinalMoneySum;
    this.sdkGasStatusFinalSubtitle = sdkGasStatusFinalSubtitle;
    this.sdkGasStatusFinalTitle = sdkGasStatusFinalTitle;
    this.sdkGasStatusSummary = sdkGasStatusSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasStatusFinalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasStatusFinalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_status_final_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasStatusFinalFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_status_final_button;
      Button sdkGasStatusFinalButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusFinalButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_final_litres_subtitle;
      TextView sdkGasStatusFinalLitresSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusFinalLitresSubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_final_litres_sum;
      TextView sdkGasStatusFinalLitresSum = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusFinalLitresSum == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_final_money_subtitle;
      TextView sdkGasStatusFinalMoneySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusFinalMoneySubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_final_money_sum;
      TextView sdkGasStatusFinalMoneySum = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusFinalMoneySum == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_final_subtitle;
      TextView sdkGasStatusFinalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusFinalSubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_final_title;
      TextView sdkGasStatusFinalTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusFinalTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_summary;
      LinearLayout sdkGasStatusSummary = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusSummary == null) {
        break missingId;
      }

      return new SdkGasStatusFinalFragmentBinding((ConstraintLayout) rootView, sdkGasStatusFinalButton, sdkGasStatusFinalLitresSubtitle, sdkGasStatusFinalLitresSum, sdkGasStatusFinalMoneySubtitle, sdkGasStatusFinalMoneySum, sdkGasStatusFinalSubtitle, sdkGasStatusFinalTitle, sdkGasStatusSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
