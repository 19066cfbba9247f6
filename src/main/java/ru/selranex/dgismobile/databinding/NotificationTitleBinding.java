/*
 * Wraps the notification_title layout, whose root is the TextView itself. bind stores that one
 * view in both the private root and the public notificationTitleView field.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.selranex.dgismobile.R;

public final class NotificationTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView notificationTitleView;

  private NotificationTitleBinding(@NonNull TextView rootView,
      @NonNull TextView notificationTitleView) {
    this.rootView = rootView;
    this.notificationTitleView = notificationTitleView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTitleBinding bind(@NonNull View rootView) {
    // The root is checked for null by hand because no child lookup would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title view is the root itself. A root that is not a TextView throws ClassCastException
    // here.
    TextView notificationTitleView = (TextView) rootView;

    return new NotificationTitleBinding((TextView) rootView, notificationTitleView);
  }
}
