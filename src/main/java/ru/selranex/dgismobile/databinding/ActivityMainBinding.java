/*
 * Holds typed references to the main screen's views: a FrameLayout root, a WearableRecyclerView, a
 * CircularClock and a FrameLayout spacer. Callers either inflate the activity_main layout with
 * inflate, which then calls bind, or call bind on a root that is already inflated. bind looks up
 * each required child by id and either returns a fully filled binding or throws, so every public
 * field of a returned instance is non-null.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.WearableRecyclerView;

import ru.selranex.dgismobile.R;
import ru.selranex.wearcompanion.CircularClock;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final WearableRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircularClock topClock;

  @NonNull
  public final FrameLayout topSpacer;

  /**
   * bind passes the same root object as both rootView_ and rootView, so getRoot and the public
   * field refer to one view.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView_,
      @NonNull WearableRecyclerView recyclerView, @NonNull FrameLayout rootView,
      @NonNull CircularClock topClock, @NonNull FrameLayout topSpacer) {
    this.rootView_ = rootView_;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.topClock = topClock;
    this.topSpacer = topSpacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup tried, so breaking out of this block reports the
    // first missing view, checked in the order recycler_view, top_clock, top_spacer.
    missingId: {
      id = R.id.recycler_view;
      WearableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      FrameLayout rootViewLayout = (FrameLayout) rootView;

      id = R.id.top_clock;
      CircularClock topClock = ViewBindings.findChildViewById(rootView, id);
      if (topClock == null) {
        break missingId;
      }

      id = R.id.top_spacer;
      FrameLayout topSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, recyclerView, rootViewLayout, topClock,
          topSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
