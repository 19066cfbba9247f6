/*
 * Wraps a text-box layout rooted in a LinearLayout that holds a label, a separator view and a
 * value. Both inflate overloads delegate to bind, which finds the three children by id and throws
 * if any is absent. The two text fields are TextViews, while the separator can be a view of any
 * class.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/** Helper class for {@link R.layout.evlatix_view_text_box}. */
public final class EvlatixViewTextBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /** View separator. */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView value;

  private EvlatixViewTextBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull View separator, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.separator = separator;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewTextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is left standalone with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets layout params be sized for it without attaching; addView
    // then attaches only on request.
    View root = inflater.inflate(R.layout.evlatix_view_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewTextBoxBinding bind(@NonNull View rootView) {
    int id;
    // The checks run label, separator, value, and a break carries out the id of the first child
    // that is missing.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Only a LinearLayout root gets through this cast; any other root type throws a
      // ClassCastException.
      return new EvlatixViewTextBoxBinding((LinearLayout) rootView, label, separator, value);
    }
    // Looks up the resource name of the failing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
