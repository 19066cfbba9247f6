package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_payment_variants_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasPaymentVariantsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout sdkGasAuth;

  @NonNull
  public final ImageView sdkGasClose;

  @NonNull
  public final LinearLayout sdkGasError;

  @NonNull
  public final Button sdkGasErrorActionButton;

  @NonNull
  public final SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent;

  @NonNull
  public final Button sdkGasLoginTo2gis;

  @NonNull
  public final RecyclerView sdkGasPaymentVariantsList;

  @NonNull
  public final TextView sdkGasPaymentsEdit;

  @NonNull
  public final LinearLayout sdkGasPortraitContent;

  @NonNull
  public final SdkGasProfileFooterBinding sdkGasProfileFooterContainer;

  @NonNull
  public final ProgressBar sdkGasProgress;

  private SdkGasPaymentVariantsFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout sdkGasAuth, @NonNull ImageView sdkGasClose, @NonNull LinearLayout sdkGasError, @NonNull Button sdkGasErrorActionButton, @NonNull SdkGasLandscapePlaceholderBinding sdkGasLandscapeContent, @NonNull Button sdkGasLoginTo2gis, @NonNull RecyclerView sdkGasPaymentVariantsList, @NonNull TextView sdkGasPaymentsEdit, @NonNull LinearLayout sdkGasPortraitContent, @NonNull SdkGasProfileFooterBinding sdkGasProfileFooterContainer, @NonNull ProgressBar sdkGasProgress) {
    this.rootView = rootView;
    this.sdkGasAuth = sdkGasAuth;
    this.sdkGasClose = sdkGasClose;
    this.sdkGasError = sdkGasError;
    this.sdkGasErrorActionButton = sdkGasErrorActionButton;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasLoginTo2gis = sdkGasLoginTo2gis;
    this.sdkGasPaymentVariantsList = sdkGasPaymentVariantsList;
    this.sdkGasPaymentsEdit = sdkGasPaymentsEdit;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasProfileFooterContainer = sdkGasProfileFooterContainer;
    this.sdkGasProgress = sdkGasProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPaymentVariantsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPaymentVariantsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_payment_variants_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPaymentVariantsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_auth;
      LinearLayout sdkGasAuth = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasAuth == null) {
        break missingId;
      }

      id = R.id.sdk_gas_close;
      ImageView sdkGasClose = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasClose == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error;
      LinearLayout sdkGasError = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasError == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_action_button;
      Button sdkGasErrorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorActionButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      SdkGasLandscapePlaceholderBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_login_to2gis;
      Button sdkGasLoginTo2gis = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLoginTo2gis == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payment_variants_list;
      RecyclerView sdkGasPaymentVariantsList = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentVariantsList == null) {
        break missingId;
      }

      id = R.id.sdk_gas_payments_edit;
      TextView sdkGasPaymentsEdit = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPaymentsEdit == null) {
        break missingId;
      }

      id = R.id.sdk_gas_portrait_content;
      LinearLayout sdkGasPortraitContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      id = R.id.sdk_gas_profile_footer_container;
      View sdkGasProfileFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasProfileFooterContainer == null) {
        break missingId;
      }
      SdkGasProfileFooterBinding binding_sdkGasProfileFooterContainer = SdkGasProfileFooterBinding.bind(sdkGasProfileFooterContainer);

      id = R.id.sdk_gas_progress;
      ProgressBar sdkGasProgress = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasProgress == null) {
        break missingId;
      }

      return new SdkGasPaymentVariantsFragmentBinding((FrameLayout) rootView, sdkGasAuth, sdkGasClose, sdkGasError, sdkGasErrorActionButton, binding_sdkGasLandscapeContent, sdkGasLoginTo2gis, sdkGasPaymentVariantsList, sdkGasPaymentsEdit, sdkGasPortraitContent, binding_sdkGasProfileFooterContainer, sdkGasProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
