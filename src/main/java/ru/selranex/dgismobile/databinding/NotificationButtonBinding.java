/*
 * Holds typed references to the notification_button layout: its LinearLayout root and the Button
 * inside it. inflate builds the layout and hands the root to bind. bind checks that the button
 * child exists before it returns a binding, and throws otherwise.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.R;

public final class NotificationButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationButtonLayout;

  @NonNull
  public final Button notificationButtonView;

  private NotificationButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationButtonLayout, @NonNull Button notificationButtonView) {
    this.rootView = rootView;
    this.notificationButtonLayout = notificationButtonLayout;
    this.notificationButtonView = notificationButtonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is explicit. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.notification_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the notificationButtonLayout field, so getRoot and that field return
      // the same view. A root that is not a LinearLayout fails this cast first.
      LinearLayout notificationButtonLayout = (LinearLayout) rootView;

      // notification_button_view is the only child lookup, so it is the only id this method can
      // report as missing.
      id = R.id.notification_button_view;
      Button notificationButtonView = ViewBindings.findChildViewById(rootView, id);
      if (notificationButtonView == null) {
        break missingId;
      }

      return new NotificationButtonBinding((LinearLayout) rootView, notificationButtonLayout,
          notificationButtonView);
    }
    // Reached only through the break above. The id is turned into its resource name for the
    // message, and the method throws NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
