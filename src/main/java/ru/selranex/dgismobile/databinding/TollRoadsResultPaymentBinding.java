/*
 * Binds the result panel of the toll road payments screen: an action button, two images and two
 * text views under a ConstraintLayout root. It can be used on its own through inflate. It can also
 * be used through bind on a view already inside a parent layout, as the toll payments binding does
 * for its included panel. bind checks five children in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package ru.selranex.dgismobile.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.AppResources;

public final class TollRoadsResultPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than through a lookup.
   */
  @NonNull
  public final ConstraintLayout tollRoadsPaymentResult;

  /**
   * Private; reached only from bind once all five lookups have succeeded.
   */
  private TollRoadsResultPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView iconBackground, @NonNull ImageView iconImage,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout tollRoadsPaymentResult) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconBackground = iconBackground;
    this.iconImage = iconImage;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.tollRoadsPaymentResult = tollRoadsPaymentResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TollRoadsResultPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TollRoadsResultPaymentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the panel root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(AppResources.layout.toll_roads_result_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TollRoadsResultPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.actionButton;
      // Lookups search only below rootView, so these ids must belong to children, not to the root.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconBackground;
      ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root's own id cannot be found by findChildViewById, so the root is cast; a root that
      // is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout tollRoadsPaymentResult = (ConstraintLayout) rootView;

      return new TollRoadsResultPaymentBinding((ConstraintLayout) rootView, actionButton,
          iconBackground, iconImage, subtitleTextView, titleTextView, tollRoadsPaymentResult);
    }
    // Example: a layout lacking iconImage passes the first two checks and leaves with id set to
    // iconImage, so the message names iconImage even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
