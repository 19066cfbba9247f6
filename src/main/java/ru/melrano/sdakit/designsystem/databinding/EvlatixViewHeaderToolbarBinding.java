/*
 * Binds the header toolbar layout to typed fields: left and right FrameLayouts, left and right
 * ImageViews and TextViews, and title and subtitle TextViews, all beneath a ConstraintLayout root.
 * The inflate overloads inflate the resource and then call bind, and bind may also be called on an
 * existing tree. bind resolves all eight children by id in a fixed order, throws naming the first
 * one absent, and only then calls the private constructor, so every field of a binding is
 * non-null.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/**
 * A view binding class for layout `evlatix_view_header_toolbar.xml`.
 */
public final class EvlatixViewHeaderToolbarBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and set only in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonLeft;

  @NonNull
  public final FrameLayout buttonRight;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView title;

  /**
   * Private, with bind as its only caller. bind passes each view only after its lookup has
   * succeeded.
   */
  private EvlatixViewHeaderToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonLeft, @NonNull FrameLayout buttonRight,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull TextView subtitle,
      @NonNull TextView textLeft, @NonNull TextView textRight, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.subtitle = subtitle;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewHeaderToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups run left before right: buttons, images, then subtitle, the texts, and title
    // last. With both buttons and image_left present but image_right absent, the break leaves id
    // at image_right and nothing after it is searched.
    missingId: {
      id = R.id.button_left;
      FrameLayout buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      FrameLayout buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.subtitle;
      // Looked up as a TextView, so a view of another class under this id throws
      // ClassCastException, which skips the missing-view message.
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // title is the last of the eight lookups, so a layout lacking only title still runs every
      // earlier search before failing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found. A root of
      // another type fails at this point.
      return new EvlatixViewHeaderToolbarBinding((ConstraintLayout) rootView, buttonLeft,
          buttonRight, imageLeft, imageRight, subtitle, textLeft, textRight, title);
    }
    // Reached only through a break. getResourceName turns id into package:id/name form, for
    // example ending in id/image_right, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvlatixViewHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached and without parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root and not the parent. Attaching, when
    // requested, is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.evlatix_view_header_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
