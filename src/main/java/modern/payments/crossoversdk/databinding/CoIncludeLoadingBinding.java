/*
 * Binds the co_include_loading layout, whose root must be a FrameLayout holding an ImageView with
 * ID co_progress_circle. bind casts the root first, then looks up that one child, and throws a
 * NullPointerException naming the ID if it is missing.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import modern.payments.crossoversdk.R;

public final class CoIncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coFcLoading;

  @NonNull
  public final ImageView coProgressCircle;

  private CoIncludeLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout coFcLoading,
      @NonNull ImageView coProgressCircle) {
    this.rootView = rootView;
    this.coFcLoading = coFcLoading;
    this.coProgressCircle = coProgressCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.co_include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoIncludeLoadingBinding bind(@NonNull View rootView) {
    // The root cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before the missing-ID check; coFcLoading and rootView end up as the same
    // object.
    FrameLayout coFcLoading = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.co_progress_circle;
      ImageView coProgressCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coProgressCircle == null) {
        break missingId;
      }

      return new CoIncludeLoadingBinding((FrameLayout) rootView, coFcLoading, coProgressCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
