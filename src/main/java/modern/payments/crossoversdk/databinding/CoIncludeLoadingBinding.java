package modern.payments.crossoversdk.databinding;

import C5.a_2;

import L7.m_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import modern.payments.crossoversdk.AppResources;

/**
 * Binding for co_include_loading. CoFragmentSdkFlowBinding also uses it to wrap the included
 * loading block.
 */
public final class CoIncludeLoadingBinding implements a_2 {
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
    View root = inflater.inflate(AppResources.layout.co_include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoIncludeLoadingBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root that is not a FrameLayout fails with
    // ClassCastException. coFcLoading and rootView are the same view.
    FrameLayout coFcLoading = (FrameLayout) rootView;

    int id;
    missingId: {
      id = AppResources.ViewIds.co_progress_circle;
      ImageView coProgressCircle = (ImageView) m_2.m(rootView, id);
      if (coProgressCircle == null) {
        break missingId;
      }

      // co_progress_circle is the only child that has to be present. The root cast has already
      // succeeded at this point.
      return new CoIncludeLoadingBinding((FrameLayout) rootView, coFcLoading, coProgressCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
