/*
 * Binds the evlatix_view_big_cover_add_card layout, a ConstraintLayout root with a FrameLayout and
 * a TextView, to typed fields. Both inflate() overloads end in bind(), which finds image_view and
 * then title_view before building the instance. If either lookup fails, a NullPointerException
 * names the absent ID.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/**
 * Use the static functions to create an instance of this class.
 */
public final class EvlatixViewBigCoverAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageView;

  @NonNull
  public final TextView titleView;

  private EvlatixViewBigCoverAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewBigCoverAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewBigCoverAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root itself; addView then attaches it
    // only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.evlatix_view_big_cover_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewBigCoverAddCardBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block jumps to the throw with id still holding the failed lookup. For
    // example, a layout without title_view passes the first check, sets id to title_view, breaks,
    // and the message names title_view.
    missingId: {
      id = R.id.image_view;
      FrameLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting the root here means a non-ConstraintLayout root with both children present throws
      // ClassCastException instead.
      return new EvlatixViewBigCoverAddCardBinding((ConstraintLayout) rootView, imageView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
