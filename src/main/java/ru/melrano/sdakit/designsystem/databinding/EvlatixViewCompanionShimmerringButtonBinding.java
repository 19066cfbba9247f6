/*
 * Binds the shimmer button layout to typed fields, either by inflating the layout resource and
 * then binding it, or by binding a view tree that already exists. bind requires the root to be a
 * ShimmerFrameLayout and requires one CardView child with id shimmer_button_view. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * passes its checks.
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
 * A view binding class for layout `evlatix_view_companion_shimmerring_button.xml`.
 */
public final class EvlatixViewCompanionShimmerringButtonBinding implements ViewBinding {
  /**
   * The layout root. getRoot hands out this same object, and shimmerView refers to it too.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final CardView shimmerButtonView;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private EvlatixViewCompanionShimmerringButtonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull CardView shimmerButtonView, @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.shimmerButtonView = shimmerButtonView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewCompanionShimmerringButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shimmer_button_view;
      CardView shimmerButtonView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerButtonView == null) {
        break missingId;
      }

      // shimmerView is the root itself rather than a child lookup, so it needs no null check. The
      // cast throws ClassCastException if the root is any other view type.
      ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

      return new EvlatixViewCompanionShimmerringButtonBinding((ShimmerFrameLayout) rootView,
          shimmerButtonView, shimmerView);
    }
    // Reached only after a break. id still holds shimmer_button_view, the only lookup here, so the
    // message shows its resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvlatixViewCompanionShimmerringButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewCompanionShimmerringButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_companion_shimmerring_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
