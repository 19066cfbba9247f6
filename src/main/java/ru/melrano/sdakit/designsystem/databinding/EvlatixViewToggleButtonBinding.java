/*
 * Binds a toggle layout rooted in a FrameLayout with a thumb and two track views, one for the
 * checked state and one for the unchecked state. The two inflate overloads and bind all end in the
 * same bind logic, which finds the three children by id. All three are plain Views, so bind checks
 * only that they are present, not their classes.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/** Helper class for {@link R.layout.evlatix_view_toggle_button}. */
public final class EvlatixViewToggleButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View thumb;

  @NonNull
  public final View trackChecked;

  @NonNull
  public final View trackUnchecked;

  private EvlatixViewToggleButtonBinding(@NonNull FrameLayout rootView, @NonNull View thumb,
      @NonNull View trackChecked, @NonNull View trackUnchecked) {
    this.rootView = rootView;
    this.thumb = thumb;
    this.trackChecked = trackChecked;
    this.trackUnchecked = trackUnchecked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container and no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is attached through addView only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.evlatix_view_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    // The order is thumb, track_checked, track_unchecked, and the first one that is absent ends
    // the block with its id kept. A layout without the checked track, for example, reports
    // track_checked.
    missingId: {
      id = R.id.thumb;
      View thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.track_checked;
      View trackChecked = ViewBindings.findChildViewById(rootView, id);
      if (trackChecked == null) {
        break missingId;
      }

      id = R.id.track_unchecked;
      View trackUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (trackUnchecked == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type throws a ClassCastException at
      // this cast.
      return new EvlatixViewToggleButtonBinding((FrameLayout) rootView, thumb, trackChecked,
          trackUnchecked);
    }
    // Maps the kept id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
