/*
 * Binds a fixed-cell layout with an image, a disclosure image, a separator and a title and
 * subtitle pair inside a LinearLayout container to typed fields on a ConstraintLayout root. The
 * inflate overloads turn the layout resource into a view tree and pass it to bind. bind resolves
 * six children by id in a fixed order, throwing on the first absent one, and only a fully resolved
 * set reaches the private constructor, so no field of a returned binding is null.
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
 * A view binding class for layout `evlatix_view_fixed_cell_64_icon_24_title_subtitle.xml`.
 */
public final class EvlatixViewFixedCell64Icon24TitleSubtitleBinding implements ViewBinding {
  /**
   * The root, reachable only through getRoot. It is not one of the six looked-up children.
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
   * Looked up by its own id like the other children. The binding does not check that titleView and
   * subtitleView lie inside it.
   */
  @NonNull
  public final LinearLayout titleSubtitleContainer;

  @NonNull
  public final TextView titleView;

  private EvlatixViewFixedCell64Icon24TitleSubtitleBinding(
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
  public static EvlatixViewFixedCell64Icon24TitleSubtitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups run in declaration order, reassigning id before each. If the first four succeed
    // but title_subtitle_container is absent, the break leaves id at that container, the message
    // names it, and title_view is not searched.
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
      // Assigned straight to LinearLayout. A different view class under this id throws
      // ClassCastException instead of the missing-view NullPointerException.
      LinearLayout titleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Every lookup has succeeded by here, which matches the @NonNull fields. The only remaining
      // failure is the cast of a root that is not a ConstraintLayout.
      return new EvlatixViewFixedCell64Icon24TitleSubtitleBinding((ConstraintLayout) rootView,
          disclosureView, imageView, separatorView, subtitleView, titleSubtitleContainer, titleView
          );
    }
    // Runs only on a break. getResourceName turns the int id into a readable package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvlatixViewFixedCell64Icon24TitleSubtitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewFixedCell64Icon24TitleSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is what inflate returns with false, and bind relies on that.
    // parent only supplies layout parameters and is attached below when asked, which needs it
    // non-null.
    View root = inflater.inflate(R.layout.evlatix_view_fixed_cell_64_icon_24_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
