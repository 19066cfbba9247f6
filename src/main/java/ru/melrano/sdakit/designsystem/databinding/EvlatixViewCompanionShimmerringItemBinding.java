/*
 * Binds the shimmer placeholder item layout, whose root is a ShimmerFrameLayout, to typed fields
 * for its action, image, subtitle and title children. The inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id, stops at the first one absent, and only
 * then calls the private constructor, so no instance holds a null field.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melrano.sdakit.designsystem.R;

/**
 * A view binding class for layout `evlatix_view_companion_shimmerring_item.xml`.
 */
public final class EvlatixViewCompanionShimmerringItemBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final CardView action;

  @NonNull
  public final CardView image;

  /**
   * The same object as rootView, exposed as a public field, while rootView itself is reachable
   * only through getRoot.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final View subtitle;

  @NonNull
  public final View title;

  private EvlatixViewCompanionShimmerringItemBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull CardView action, @NonNull CardView image, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull View subtitle, @NonNull View title) {
    this.rootView = rootView;
    this.action = action;
    this.image = image;
    this.shimmerView = shimmerView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewCompanionShimmerringItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order action, image, subtitle, title, and id is reassigned before each
      // one so that a break leaves it naming the lookup that failed. For example, with action and
      // image present but subtitle absent, the exception names subtitle and title is never
      // searched.
      id = R.id.action;
      CardView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.image;
      CardView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is the shimmer view. A root of another type
      // fails here with ClassCastException, after action and image have already been found.
      ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

      id = R.id.subtitle;
      View subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EvlatixViewCompanionShimmerringItemBinding((ShimmerFrameLayout) rootView,
          action, image, shimmerView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvlatixViewCompanionShimmerringItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewCompanionShimmerringItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_companion_shimmerring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
