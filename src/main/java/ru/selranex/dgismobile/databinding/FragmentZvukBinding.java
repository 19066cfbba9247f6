/*
 * Binds the two children of the zvuk layout, a fragment container and a dim background view, to
 * final fields on a FrameLayout root. Inflation goes through bind, which looks up both ids in
 * order. It then either builds the binding or throws, naming the first id it did not find.
 */
package ru.selranex.dgismobile.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import ru.selranex.dgismobile.AppResources;

public final class FragmentZvukBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView zvukFragmentContainerView;

  @NonNull
  public final View zvukFragmentDimBackground;

  /**
   * Private; only bind calls it, after both lookups have returned non-null.
   */
  private FragmentZvukBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView zvukFragmentContainerView,
      @NonNull View zvukFragmentDimBackground) {
    this.rootView = rootView;
    this.zvukFragmentContainerView = zvukFragmentContainerView;
    this.zvukFragmentDimBackground = zvukFragmentDimBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZvukBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZvukBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.fragment_zvuk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZvukBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.zvukFragmentContainerView;
      // Checked first, so if both views are absent the exception names this id.
      FragmentContainerView zvukFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (zvukFragmentContainerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zvukFragmentDimBackground;
      View zvukFragmentDimBackground = ViewBindings.findChildViewById(rootView, id);
      if (zvukFragmentDimBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check; a layout whose root is another type
      // throws ClassCastException here.
      return new FragmentZvukBinding((FrameLayout) rootView, zvukFragmentContainerView,
          zvukFragmentDimBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
