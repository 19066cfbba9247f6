/*
 * Wraps the inflated container layout, a CoordinatorLayout root holding one FrameLayout, and
 * exposes both as typed fields. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up the FrameLayout by ID and builds the binding, or throws an exception naming
 * the ID if the FrameLayout is absent.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import modern.payments.crossoversdk.R;

public final class CoActivityContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout coContainer;

  private CoActivityContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout coContainer) {
    this.rootView = rootView;
    this.coContainer = coContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent. The parent is passed only so the root gets layout params from it.
    View root = inflater.inflate(R.layout.co_activity_container, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoActivityContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.co_container;
      FrameLayout coContainer = ViewBindings.findChildViewById(rootView, id);
      if (coContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a CoordinatorLayout.
      return new CoActivityContainerBinding((CoordinatorLayout) rootView, coContainer);
    }
    // Reached only through the break above; getResourceName turns the int ID into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
