/*
 * Binds the sdk_gas_topline_content layout, whose ConstraintLayout root holds a back image, two
 * text lines, a button, an image, a title and a subtitle, to typed final fields. Each inflate
 * overload hands its new view to bind. bind looks up the seven required ids in a fixed order,
 * stops at the first absent one and reports it by resource name. Otherwise it builds the instance
 * through the private constructor, which is the only place the fields are assigned.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

public final class SdkGasToplineContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sdkGasBackButton;

  @NonNull
  public final TextView sdkGasColumn;

  @NonNull
  public final TextView sdkGasFuel;

  @NonNull
  public final Button sdkGasToplineButton;

  @NonNull
  public final ImageView sdkGasToplineImage;

  @NonNull
  public final TextView sdkGasToplineSubtitle;

  @NonNull
  public final TextView sdkGasToplineTitle;

  /**
   * Reached only after bind has found all seven views, so no argument is null.
   */
  private SdkGasToplineContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sdkGasBackButton, @NonNull TextView sdkGasColumn,
      @NonNull TextView sdkGasFuel, @NonNull Button sdkGasToplineButton,
      @NonNull ImageView sdkGasToplineImage, @NonNull TextView sdkGasToplineSubtitle,
      @NonNull TextView sdkGasToplineTitle) {
    this.rootView = rootView;
    this.sdkGasBackButton = sdkGasBackButton;
    this.sdkGasColumn = sdkGasColumn;
    this.sdkGasFuel = sdkGasFuel;
    this.sdkGasToplineButton = sdkGasToplineButton;
    this.sdkGasToplineImage = sdkGasToplineImage;
    this.sdkGasToplineSubtitle = sdkGasToplineSubtitle;
    this.sdkGasToplineTitle = sdkGasToplineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasToplineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasToplineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is always the layout root,
    // whether or not a parent is passed.
    View root = inflater.inflate(R.layout.sdk_gas_topline_content, parent, false);
    // Adding to parent comes before bind, so a bind failure leaves the view already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that has already been inflated from this layout. The order of the checks below
   * decides which id is named when several are missing; for example, if both sdk_gas_fuel and
   * sdk_gas_topline_title are absent, only sdk_gas_fuel is reported.
   */
  @NonNull
  public static SdkGasToplineContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.sdk_gas_back_button;
      // findChildViewById is generic, so a child of the wrong class under this id throws
      // ClassCastException on assignment instead of returning null.
      ImageView sdkGasBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasBackButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_column;
      TextView sdkGasColumn = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasColumn == null) {
        break missingId;
      }

      id = R.id.sdk_gas_fuel;
      TextView sdkGasFuel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_topline_button;
      Button sdkGasToplineButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasToplineButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_topline_image;
      ImageView sdkGasToplineImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasToplineImage == null) {
        break missingId;
      }

      id = R.id.sdk_gas_topline_subtitle;
      TextView sdkGasToplineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasToplineSubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_topline_title;
      TextView sdkGasToplineTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasToplineTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new SdkGasToplineContentBinding((ConstraintLayout) rootView, sdkGasBackButton,
          sdkGasColumn, sdkGasFuel, sdkGasToplineButton, sdkGasToplineImage, sdkGasToplineSubtitle,
          sdkGasToplineTitle);
    }
    // id still holds the value of the failed lookup, so getResourceName yields that view's full
    // package:id/name, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
