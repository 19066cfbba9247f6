/*
 * Binds the co_fragment_empty layout, whose root FrameLayout is its only bound view; rootView and
 * coSleRoot refer to that same object.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import modern.payments.crossoversdk.R;

public final class CoFragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coSleRoot;

  private CoFragmentEmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout coSleRoot) {
    this.rootView = rootView;
    this.coSleRoot = coSleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.co_fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentEmptyBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation: casting null succeeds in Java, so without it a
    // binding whose fields are null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root itself is the bound view; a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout coSleRoot = (FrameLayout) rootView;
    return new CoFragmentEmptyBinding((FrameLayout) rootView, coSleRoot);
  }
}
