/*
 * Binds the toast layout, a ConstraintLayout root holding a background view and a message
 * TextView, to typed fields. Callers either inflate the layout through the inflate overloads or
 * pass an existing tree to bind. Both paths end in bind, which checks that each required child
 * exists before it builds the binding.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/**
 * A view binding class for layout `evlatix_view_companion_toast.xml`.
 */
public final class EvlatixViewCompanionToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView messageTextView;

  /**
   * Refers to the root layout itself, so toastBody and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout toastBody;

  private EvlatixViewCompanionToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView messageTextView,
      @NonNull ConstraintLayout toastBody) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.messageTextView = messageTextView;
    this.toastBody = toastBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewCompanionToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      // The result is assigned to TextView without checking the view's actual class. A view of
      // another type under this id shows up as a ClassCastException here, not as the missing-view
      // error.
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      ConstraintLayout toastBody = (ConstraintLayout) rootView;

      return new EvlatixViewCompanionToastBinding((ConstraintLayout) rootView, backgroundView,
          messageTextView, toastBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvlatixViewCompanionToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewCompanionToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters for it. Attaching stays false here
    // and is done below, so bind always receives the layout root and not the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.evlatix_view_companion_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
