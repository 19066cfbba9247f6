/*
 * Connects the fuel-column warning label layout to typed references: inflate builds the view tree
 * and passes its root to bind, which checks for three children in order and throws, naming the
 * first missing id, if any lookup returns null.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

public final class SdkGasFuelColumnGasWarningLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonExpand;

  @NonNull
  public final LinearLayout labelsLayout;

  @NonNull
  public final TextView textDetails;

  /**
   * Called only from bind once all three lookups succeeded, so every field is non-null.
   */
  private SdkGasFuelColumnGasWarningLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonExpand, @NonNull LinearLayout labelsLayout,
      @NonNull TextView textDetails) {
    this.rootView = rootView;
    this.buttonExpand = buttonExpand;
    this.labelsLayout = labelsLayout;
    this.textDetails = textDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasFuelColumnGasWarningLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasFuelColumnGasWarningLabelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's root, not the parent, is returned; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_gas_fuel_column_gas_warning_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasFuelColumnGasWarningLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the block, leaving id set to the view that was not found.
    missingId: {
      id = R.id.button_expand;
      ImageButton buttonExpand = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonExpand == null) {
        break missingId;
      }

      id = R.id.labels_layout;
      LinearLayout labelsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed in is not a LinearLayout.
      return new SdkGasFuelColumnGasWarningLabelBinding((LinearLayout) rootView, buttonExpand,
          labelsLayout, textDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
