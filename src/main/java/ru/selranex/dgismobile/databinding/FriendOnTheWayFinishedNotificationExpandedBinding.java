/*
 * Wraps the views of the expanded notification layout, which adds two action texts to the
 * collapsed form. inflate builds the layout without attaching it, adds it to the parent on
 * request, and passes the root to bind. bind looks up action1, action2, image, subtitle and title
 * by id and casts the root to LinearLayout for both rootView and friendOnTheWayLayoutRootExpanded.
 * The first child that cannot be found stops the lookups and raises a NullPointerException naming
 * that resource.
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

public final class FriendOnTheWayFinishedNotificationExpandedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action1;

  @NonNull
  public final TextView action2;

  @NonNull
  public final LinearLayout friendOnTheWayLayoutRootExpanded;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationSubtitle;

  @NonNull
  public final TextView notificationTitle;

  private FriendOnTheWayFinishedNotificationExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView action1, @NonNull TextView action2,
      @NonNull LinearLayout friendOnTheWayLayoutRootExpanded,
      @NonNull ImageView notificationImage, @NonNull TextView notificationSubtitle,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.friendOnTheWayLayoutRootExpanded = friendOnTheWayLayoutRootExpanded;
    this.notificationImage = notificationImage;
    this.notificationSubtitle = notificationSubtitle;
    this.notificationTitle = notificationTitle;
  }

  @NonNull
  public View getRoot() {
    // Same object as getRoot_2, exposed as a View.
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static FriendOnTheWayFinishedNotificationExpandedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendOnTheWayFinishedNotificationExpandedBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only shapes LayoutParams, and addView does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.friend_on_the_way_finished_notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendOnTheWayFinishedNotificationExpandedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The action lookups come before the root cast. A missing action1 is reported as a missing
      // view even if the root is not a LinearLayout.
      id = R.id.action1;
      TextView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      TextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is some other ViewGroup or View.
      LinearLayout friendOnTheWayLayoutRootExpanded = (LinearLayout) rootView;

      id = R.id.notification_image;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_subtitle;
      TextView notificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitle == null) {
        break missingId;
      }

      // If both subtitle and title were absent, the break at the subtitle check means only
      // notification_subtitle is reported.
      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new FriendOnTheWayFinishedNotificationExpandedBinding((LinearLayout) rootView, action1,
          action2, friendOnTheWayLayoutRootExpanded, notificationImage, notificationSubtitle,
          notificationTitle);
    }
    // Turns the id saved by the last lookup into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
