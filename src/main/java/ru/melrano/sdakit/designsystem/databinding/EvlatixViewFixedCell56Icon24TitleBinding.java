/*
 * Binds a fixed-cell layout with an image, a title, a disclosure image and a separator under a
 * ConstraintLayout root to typed fields. The inflate overloads build the tree from the layout
 * resource and call bind. bind finds each child by id in a fixed order, throws naming the first
 * absent one, and only then constructs the binding, so every public field is non-null.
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
 * A view binding class for layout `evlatix_view_fixed_cell_56_icon_24_title.xml`.
 */
public final class EvlatixViewFixedCell56Icon24TitleBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned unchanged by getRoot.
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

  private EvlatixViewFixedCell56Icon24TitleBinding(@NonNull ConstraintLayout rootView,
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
  public static EvlatixViewFixedCell56Icon24TitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still set to the view being searched, so one throw site serves all four children.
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

      // title_view is looked up last, so a layout lacking it fails only after the three earlier
      // lookups have passed.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast here, after every lookup. A root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new EvlatixViewFixedCell56Icon24TitleBinding((ConstraintLayout) rootView,
          disclosureView, imageView, separatorView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvlatixViewFixedCell56Icon24TitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root is neither added to a view group nor given
    // layout parameters from one, and the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewFixedCell56Icon24TitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_fixed_cell_56_icon_24_title, parent, false);
    // Attaching happens after inflation and before bind. A true flag with a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
