/*
 * Wraps the notification_spacer layout, whose ConstraintLayout root has no child references.
 * inflate builds the layout and bind only casts and stores the root.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.selranex.dgismobile.R;

public final class NotificationSpacerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NotificationSpacerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSpacerBinding bind(@NonNull View rootView) {
    // The root is the only input and no child lookup happens, so a null root is the only failure
    // checked here. A root of another type throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationSpacerBinding((ConstraintLayout) rootView);
  }
}
