/*
 * Holds typed references to the notification_image layout: a LinearLayout row and the ImageView
 * inside it. inflate builds the layout and passes the root to bind. bind needs the image child,
 * and the root itself becomes the row field.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.R;

public final class NotificationImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationImageView;

  @NonNull
  public final LinearLayout notificationRow;

  private NotificationImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationImageView, @NonNull LinearLayout notificationRow) {
    this.rootView = rootView;
    this.notificationImageView = notificationImageView;
    this.notificationRow = notificationRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. Adding the view happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image lookup runs before the root is cast, so a missing child is reported even if the
      // root type is also wrong.
      id = R.id.notification_image_view;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      // notificationRow and the private rootView end up as the same LinearLayout. Any other root
      // type throws ClassCastException here.
      LinearLayout notificationRow = (LinearLayout) rootView;

      return new NotificationImageBinding((LinearLayout) rootView, notificationImageView,
          notificationRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
