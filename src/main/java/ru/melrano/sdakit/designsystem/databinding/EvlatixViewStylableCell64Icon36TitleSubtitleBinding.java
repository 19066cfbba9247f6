/*
 * Binds a list-cell layout rooted in a ConstraintLayout that holds a disclosure arrow, an image, a
 * separator, a title, a subtitle and a LinearLayout around the two texts. Both inflate overloads
 * and direct calls to bind end in the same bind logic. That logic resolves all six children by id
 * in a fixed order, so a partly matching layout is rejected rather than half-bound.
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

/** Helper class for {@link R.layout.evlatix_view_stylable_cell_64_icon_36_title_subtitle}. */
public final class EvlatixViewStylableCell64Icon36TitleSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** Disclosure arrow. */
  @NonNull
  public final ImageView disclosureView;

  /** Cell image. */
  @NonNull
  public final ImageView imageView;

  /** Separator. */
  @NonNull
  public final View separatorView;

  /** Subtitle text. */
  @NonNull
  public final TextView subtitleView;

  /** Container for the title and the subtitle. */
  @NonNull
  public final LinearLayout titleSubtitleContainer;

  /** Title text. */
  @NonNull
  public final TextView titleView;

  private EvlatixViewStylableCell64Icon36TitleSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView disclosureView, @NonNull ImageView imageView, @NonNull View separatorView,
      @NonNull TextView subtitleView, @NonNull LinearLayout titleSubtitleContainer,
      @NonNull TextView titleView) {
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
  public static EvlatixViewStylableCell64Icon36TitleSubtitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, which leaves the cell detached and without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewStylableCell64Icon36TitleSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params from it; attaching happens
    // separately through addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.evlatix_view_stylable_cell_64_icon_36_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewStylableCell64Icon36TitleSubtitleBinding bind(
      @NonNull View rootView) {
    int id;
    // The order is disclosure, image, separator, subtitle, container, title, and id always holds
    // the id being checked, so the first one that is absent is the one reported. The lookup result
    // is cast to the declared type on assignment, so a child of the wrong class throws a
    // ClassCastException instead of breaking out.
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

      // Requires the root to be a ConstraintLayout; any other root type fails this cast.
      return new EvlatixViewStylableCell64Icon36TitleSubtitleBinding((ConstraintLayout) rootView,
          disclosureView, imageView, separatorView, subtitleView, titleSubtitleContainer,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
