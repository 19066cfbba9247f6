/*
 * Binds a fixed-cell layout to typed fields: an image, a title, a disclosure image and a separator
 * on a ConstraintLayout root. bind searches for the four children by id in a fixed order and
 * throws on the first one not found, so any returned binding has every field set. The inflate
 * overloads create the tree and hand it to bind.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/**
 * A view binding class for layout `evlatix_view_fixed_cell_48_icon_36_title.xml`.
 */
public final class EvlatixViewFixedCell48Icon36TitleBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which declares the narrower ConstraintLayout return
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView disclosureView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleView;

  private EvlatixViewFixedCell48Icon36TitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView disclosureView, @NonNull ImageView imageView,
      @NonNull View separatorView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.disclosureView = disclosureView;
    this.imageView = imageView;
    this.separatorView = separatorView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewFixedCell48Icon36TitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // All four fields come from child lookups. The root is used only through the cast in the
      // constructor call.
      id = R.id.disclosure_view;
      ImageView disclosureView = ViewBindings.findChildViewById(rootView, id);
      if (disclosureView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A tree missing a child therefore
      // reports the missing id even when its root is not a ConstraintLayout.
      return new EvlatixViewFixedCell48Icon36TitleBinding((ConstraintLayout) rootView,
          disclosureView, imageView, separatorView, titleView);
    }
    // If, say, disclosure_view and image_view are found but separator_view is not, id holds
    // R.id.separator_view here. Its resource name, in package:id/separator_view form, ends the
    // message, and title_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvlatixViewFixedCell48Icon36TitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewFixedCell48Icon36TitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_fixed_cell_48_icon_36_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
