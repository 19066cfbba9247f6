/*
 * Gives typed access to the views of the sdk_gas_status_insert_fragment layout: a cancellation
 * container, a cancel button, a title, a subtitle and a CancellationLoadingView. Both inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind resolves
 * every required child id before it calls the private constructor. So a binding either holds all
 * five views or is never created, because bind throws on the first id it cannot find.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation.CancellationLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SdkGasStatusInsertFragmentBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot, which narrows the interface's View return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sdkGasStatusCancellation;

  @NonNull
  public final Button sdkGasStatusInsertCancel;

  @NonNull
  public final TextView sdkGasStatusInsertSubtitle;

  @NonNull
  public final TextView sdkGasStatusInsertTitle;

  @NonNull
  public final CancellationLoadingView sdkGasStatusLoading;

  private SdkGasStatusInsertFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sdkGasStatusCancellation, @NonNull Button sdkGasStatusInsertCancel,
      @NonNull TextView sdkGasStatusInsertSubtitle, @NonNull TextView sdkGasStatusInsertTitle,
      @NonNull CancellationLoadingView sdkGasStatusLoading) {
    this.rootView = rootView;
    this.sdkGasStatusCancellation = sdkGasStatusCancellation;
    this.sdkGasStatusInsertCancel = sdkGasStatusInsertCancel;
    this.sdkGasStatusInsertSubtitle = sdkGasStatusInsertSubtitle;
    this.sdkGasStatusInsertTitle = sdkGasStatusInsertTitle;
    this.sdkGasStatusLoading = sdkGasStatusLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasStatusInsertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasStatusInsertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent,
    // which is what bind needs; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.sdk_gas_status_insert_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasStatusInsertFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Views are checked in this order, so when several are absent the exception names the first
      // absent one in this sequence.
      id = R.id.sdk_gas_status_cancellation;
      ConstraintLayout sdkGasStatusCancellation = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusCancellation == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_insert_cancel;
      Button sdkGasStatusInsertCancel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusInsertCancel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_insert_subtitle;
      TextView sdkGasStatusInsertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusInsertSubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_insert_title;
      TextView sdkGasStatusInsertTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusInsertTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_status_loading;
      CancellationLoadingView sdkGasStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasStatusLoading == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout, for example
      // a root from some other layout.
      return new SdkGasStatusInsertFragmentBinding((ConstraintLayout) rootView,
          sdkGasStatusCancellation, sdkGasStatusInsertCancel, sdkGasStatusInsertSubtitle,
          sdkGasStatusInsertTitle, sdkGasStatusLoading);
    }
    // id still holds the id whose lookup returned null; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
