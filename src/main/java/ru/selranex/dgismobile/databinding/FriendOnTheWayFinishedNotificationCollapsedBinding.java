/*
 * Wraps the views of the collapsed notification layout. inflate builds the layout without
 * attaching it, adds it to the parent if asked, then hands the root to bind. bind finds the image,
 * subtitle and title under the root by id and builds the binding. The root LinearLayout fills both
 * rootView and friendOnTheWayLayoutRootCollapsed. A missing child ends in a NullPointerException
 * that names its resource.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.R;

public final class FriendOnTheWayFinishedNotificationCollapsedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout friendOnTheWayLayoutRootCollapsed;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationSubtitle;

  @NonNull
  public final TextView notificationTitle;

  private FriendOnTheWayFinishedNotificationCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout friendOnTheWayLayoutRootCollapsed,
      @NonNull ImageView notificationImage, @NonNull TextView notificationSubtitle,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.friendOnTheWayLayoutRootCollapsed = friendOnTheWayLayoutRootCollapsed;
    this.notificationImage = notificationImage;
    this.notificationSubtitle = notificationSubtitle;
    this.notificationTitle = notificationTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout as getRoot_2, typed as a plain View.
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static FriendOnTheWayFinishedNotificationCollapsedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendOnTheWayFinishedNotificationCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies LayoutParams here; attaching is done by
    // addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.friend_on_the_way_finished_notification_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendOnTheWayFinishedNotificationCollapsedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The cast needs a root that is a LinearLayout; any other view type throws
      // ClassCastException before any lookup runs.
      LinearLayout friendOnTheWayLayoutRootCollapsed = (LinearLayout) rootView;

      id = R.id.notification_image;
      // Lookups run in a fixed order, so when several children are missing the error names the
      // first one, here the image.
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_subtitle;
      TextView notificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitle == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new FriendOnTheWayFinishedNotificationCollapsedBinding((LinearLayout) rootView,
          friendOnTheWayLayoutRootCollapsed, notificationImage, notificationSubtitle,
          notificationTitle);
    }
    // Resolves the last id tried into its full resource name, such as
    // package:id/notification_title, so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
