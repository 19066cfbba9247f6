/*
 * Wraps the notification_text layout, whose root is the TextView itself. bind stores that one view
 * in both the private root and the public notificationTextView field.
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

public final class NotificationTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView notificationTextView;

  private NotificationTextBinding(@NonNull TextView rootView,
      @NonNull TextView notificationTextView) {
    this.rootView = rootView;
    this.notificationTextView = notificationTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTextBinding bind(@NonNull View rootView) {
    // The root is checked for null by hand because no child lookup would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the text view is the root, so a layout whose root is not a TextView
    // fails this cast.
    TextView notificationTextView = (TextView) rootView;

    return new NotificationTextBinding((TextView) rootView, notificationTextView);
  }
}
