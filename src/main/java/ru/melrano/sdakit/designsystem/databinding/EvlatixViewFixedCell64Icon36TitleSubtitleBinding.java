/*
 * Binds a fixed-cell layout holding an image, a disclosure image, a separator and, in a
 * LinearLayout container, a title and a subtitle to typed fields on a ConstraintLayout root. Views
 * come either from inflate, which inflates the resource and calls bind, or from a tree handed to
 * bind directly. bind checks six children by id in a fixed order and constructs the binding only
 * when all are found, so its fields are never null.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/**
 * A view binding class for layout `evlatix_view_fixed_cell_64_icon_36_title_subtitle.xml`.
 */
public final class EvlatixViewFixedCell64Icon36TitleSubtitleBinding implements ViewBinding {
  /**
   * Set once and returned by getRoot. None of the public fields points to it.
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
  public final TextView subtitleView;

  /**
   * Resolved by id independently of titleView and subtitleView, with no check of where those two
   * sit in the tree.
   */
  @NonNull
  public final LinearLayout titleSubtitleContainer;

  @NonNull
  public final TextView titleView;

  private EvlatixViewFixedCell64Icon36TitleSubtitleBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView disclosureView,
      @NonNull ImageView imageView, @NonNull View separatorView, @NonNull TextView subtitleView,
      @NonNull LinearLayout titleSubtitleContainer, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.disclosureView = disclosureView;
    this.imageView = imageView;
    this.separatorView = separatorView;
    this.subtitleView = subtitleView;
    this.titleSubtitleContainer = titleSubtitleContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewFixedCell64Icon36TitleSubtitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so whichever check breaks leaves id naming its view. With
    // disclosure_view missing, the very first check breaks, the message names disclosure_view, and
    // the other five are not searched.
    missingId: {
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

      id = R.id.subtitle_view;
      // findChildViewById returns the view typed as the target, so a non-TextView under
      // subtitle_view fails here with ClassCastException and not with the missing-view error.
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_subtitle_container;
      LinearLayout titleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // By this point all six locals are non-null. The cast of the root is the last step that can
      // still fail.
      return new EvlatixViewFixedCell64Icon36TitleSubtitleBinding((ConstraintLayout) rootView,
          disclosureView, imageView, separatorView, subtitleView, titleSubtitleContainer, titleView
          );
    }
    // Only the break path reaches here, with id left at the failed lookup. The resource name makes
    // the NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvlatixViewFixedCell64Icon36TitleSubtitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewFixedCell64Icon36TitleSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind expects.
    // The optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.evlatix_view_fixed_cell_64_icon_36_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
