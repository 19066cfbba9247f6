/*
 * Maps the sdk_gas_web_view_error layout onto four typed fields: an action button, a comment text
 * view, a title text view and an image. Inflation through either inflate method ends in bind. bind
 * looks up each child id in sequence and constructs the binding only after all four are found. A
 * null lookup stops binding with a NullPointerException carrying the missing view's resource name.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SdkGasWebViewErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sdkGasErrorActionButton;

  @NonNull
  public final TextView sdkGasErrorComment;

  @NonNull
  public final ImageView sdkGasErrorImage;

  @NonNull
  public final TextView sdkGasErrorTitle;

  private SdkGasWebViewErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sdkGasErrorActionButton, @NonNull TextView sdkGasErrorComment,
      @NonNull ImageView sdkGasErrorImage, @NonNull TextView sdkGasErrorTitle) {
    this.rootView = rootView;
    this.sdkGasErrorActionButton = sdkGasErrorActionButton;
    this.sdkGasErrorComment = sdkGasErrorComment;
    this.sdkGasErrorImage = sdkGasErrorImage;
    this.sdkGasErrorTitle = sdkGasErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasWebViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasWebViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of parent; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.sdk_gas_web_view_error, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasWebViewErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters for the message: if the button and image are both missing,
      // sdk_gas_error_action_button is the id reported.
      id = R.id.sdk_gas_error_action_button;
      Button sdkGasErrorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorActionButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_comment;
      TextView sdkGasErrorComment = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorComment == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_image;
      ImageView sdkGasErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorImage == null) {
        break missingId;
      }

      id = R.id.sdk_gas_error_title;
      TextView sdkGasErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasErrorTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a ConstraintLayout.
      return new SdkGasWebViewErrorBinding((ConstraintLayout) rootView, sdkGasErrorActionButton,
          sdkGasErrorComment, sdkGasErrorImage, sdkGasErrorTitle);
    }
    // id is left at the failed lookup; getResourceName renders it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
