/*
 * Wraps a section header layout rooted in a ConstraintLayout, with an image, a subtitle and a
 * title. Callers either inflate the layout through one of the two inflate overloads or hand an
 * existing view to bind. Both paths go through bind, which resolves the three children by id
 * before it builds the binding. As a result, a binding that is returned always holds all three
 * views.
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

/** Helper class for {@link R.layout.evlatix_view_section_header}. */
public final class EvlatixViewSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** Section header image. */
  @NonNull
  public final ImageView sectionHeaderImage;

  /** Sub title on the header. */
  @NonNull
  public final TextView sectionHeaderSubtitle;

  /** Main text on the header. */
  @NonNull
  public final TextView sectionHeaderTitle;

  private EvlatixViewSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sectionHeaderImage, @NonNull TextView sectionHeaderSubtitle,
      @NonNull TextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.sectionHeaderImage = sectionHeaderImage;
    this.sectionHeaderSubtitle = sectionHeaderSubtitle;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater fit layout params to the parent; the
    // explicit addView then attaches only on request.
    View root = inflater.inflate(R.layout.evlatix_view_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order image, subtitle, title. When several are absent, the
    // exception names the earliest one; with both subtitle and title missing, for example, it
    // reports section_header_subtitle.
    missingId: {
      id = R.id.section_header_image;
      ImageView sectionHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderImage == null) {
        break missingId;
      }

      id = R.id.section_header_subtitle;
      TextView sectionHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.section_header_title;
      TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      // Works only when the given root is a ConstraintLayout; any other type throws a
      // ClassCastException at this cast.
      return new EvlatixViewSectionHeaderBinding((ConstraintLayout) rootView, sectionHeaderImage,
          sectionHeaderSubtitle, sectionHeaderTitle);
    }
    // Converts the stored numeric id into its resource name, so the NullPointerException tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
