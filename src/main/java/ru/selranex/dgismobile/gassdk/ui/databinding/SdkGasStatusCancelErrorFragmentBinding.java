/*
 * Binds the cancel-error layout: a RelativeLayout root with title and subtitle texts, cancel and
 * continue buttons, a CancellationLoadingView, a portrait ConstraintLayout and a nested landscape
 * placeholder. inflate loads the layout and passes the root to bind, and bind can also be called
 * on a view inflated elsewhere. bind resolves seven children in a fixed order and turns the
 * landscape view into its own binding. It either returns a fully filled object or throws, naming
 * the first id it could not find.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation.CancellationLoadingView;


/**
 * A view binding object of the <code>sdk_gas_status_cancel_error_fragment.xml</code> layout file.
 */
public final class SdkGasStatusCancelErrorFragmentBinding implements ViewBinding {
  /**
   * Handed out by getRoot as a RelativeLayout; bind casts the passed view to this type, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button sdkGasCancelErrorCancel;

  @NonNull
  public final Button sdkGasCancelErrorContinue;

  @NonNull
  public final TextView sdkGasCancelErrorSubtitle;

  @NonNull
  public final TextView sdkGasCancelErrorTitle;

  /**
   * A nested binding rather than a view, built in bind from the view found under
   * sdk_gas_landscape_content.
   */
  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final ConstraintLayout sdkGasPortraitContent;

  /**
   * Typed as CancellationLoadingView; a view of another class under that id makes the cast in bind
   * throw.
   */
  @NonNull
  public final CancellationLoadingView sdkGasStatusLoading;

  /**
   * Private; bind calls it once, after all seven children are found, so every field is set and
   * non-null.
   */
  private SdkGasStatusCancelErrorFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button sdkGasCancelErrorCancel, @NonNull Button sdkGasCancelErrorContinue,
      @NonNull TextView sdkGasCancelErrorSubtitle, @NonNull TextView sdkGasCancelErrorTitle,
      @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent,
      @NonNull ConstraintLayout sdkGasPortraitContent,
      @NonNull CancellationLoadingView sdkGasStatusLoading) {
    this.rootView = rootView;
    this.sdkGasCancelErrorCancel = sdkGasCancelErrorCancel;
    this.sdkGasCancelErrorContinue = sdkGasCancelErrorContinue;
    this.sdkGasCancelErrorSubtitle = sdkGasCancelErrorSubtitle;
    this.sdkGasCancelErrorTitle = sdkGasCancelErrorTitle;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasStatusLoading = sdkGasStatusLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasStatusCancelErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasStatusCancelErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does it only when asked,
    // so the root joins the parent at most once.
    View root = inflater.inflate(R.layout.sdk_gas_status_cancel_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasStatusCancelErrorFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each lookup first writes its id, so a break always leaves id naming the child just tried.
    missingId: {
      id = R.id.sdk_gas_cancel_error_cancel;
      Button sdkGasCancelErrorCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCancelErrorCancel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_cancel_error_continue;
      Button sdkGasCancelErrorContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCancelErrorContinue == null) {
        break missingId;
      }

      id = R.id.sdk_gas_cancel_error_subtitle;
      TextView sdkGasCancelErrorSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCancelErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_cancel_error_title;
      TextView sdkGasCancelErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasCancelErrorTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      SdkGasLandscapePlaceholderSmallBinding binding_sdkGasLandscapeContent;
      if (sdkGasLandscapeContent != null) {
        binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderSmallBinding.bind(sdkGasLandscapeContent);
      }
      else {
        break missingId;
      }

      id = R.id.sdk_gas_portrait_content;
      ConstraintLayout sdkGasPortraitContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_loading;
      CancellationLoadingView sdkGasStatusLoading = (CancellationLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusLoading == null) {
        break missingId;
      }

      return new SdkGasStatusCancelErrorFragmentBinding((RelativeLayout) rootView,
          sdkGasCancelErrorCancel, sdkGasCancelErrorContinue, sdkGasCancelErrorSubtitle,
          sdkGasCancelErrorTitle, binding_sdkGasLandscapeContent, sdkGasPortraitContent,
          sdkGasStatusLoading);
    }
    // For example, if the buttons and both texts were found but the landscape view is missing, id
    // is sdk_gas_landscape_content and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
