/*
 * Binds the sdk_gas_profile_help_container layout: its ConstraintLayout root, a center guideline
 * and a help text view. Both inflate overloads finish in bind, which checks the two ids in order.
 * It returns an instance only when both exist, and otherwise throws with the name of the first
 * missing one.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

public final class SdkGasProfileHelpContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline sdkGasGuidelineCenter;

  @NonNull
  public final TextView sdkGasHelpText;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private SdkGasProfileHelpContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline sdkGasGuidelineCenter, @NonNull TextView sdkGasHelpText) {
    this.rootView = rootView;
    this.sdkGasGuidelineCenter = sdkGasGuidelineCenter;
    this.sdkGasHelpText = sdkGasHelpText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasProfileHelpContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasProfileHelpContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the result the layout's own root; any attaching is
    // done afterwards by addView.
    View root = inflater.inflate(R.layout.sdk_gas_profile_help_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if sdk_gas_guideline_center is missing, the block exits on the first check, and the
   * text view is never looked up.
   */
  @NonNull
  public static SdkGasProfileHelpContainerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.sdk_gas_guideline_center;
      Guideline sdkGasGuidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasGuidelineCenter == null) {
        break missingId;
      }

      id = R.id.sdk_gas_help_text;
      TextView sdkGasHelpText = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasHelpText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SdkGasProfileHelpContainerBinding((ConstraintLayout) rootView,
          sdkGasGuidelineCenter, sdkGasHelpText);
    }
    // Turns the numeric id left over from the failed lookup into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
