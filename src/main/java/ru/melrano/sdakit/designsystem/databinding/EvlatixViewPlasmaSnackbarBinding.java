/*
 * Wraps a snackbar layout rooted in a ConstraintLayout and exposes its action label, icon and text
 * as typed fields. Both inflate overloads end in bind, and bind can also be called on a view that
 * already exists. bind finds all three children by id and throws if any one is absent, so a
 * binding that is returned always holds non-null views.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/** Helper class for {@link R.layout.evlatix_view_plasma_snackbar}. */
public final class EvlatixViewPlasmaSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** Action label on the snackbar. */
  @NonNull
  public final TextView actionView;

  /** Icon. */
  @NonNull
  public final ImageView iconView;

  /** Text on the snackbar. */
  @NonNull
  public final TextView textView;

  private EvlatixViewPlasmaSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionView, @NonNull ImageView iconView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewPlasmaSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the new root is left detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewPlasmaSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false, so LayoutInflater can build layout params from
    // it but does not attach the view; addView below attaches only when the caller asks.
    View root = inflater.inflate(R.layout.evlatix_view_plasma_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewPlasmaSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing child in
    // the order action, icon, text; a layout without icon_view, for example, exits with id equal
    // to R.id.icon_view.
    missingId: {
      id = R.id.action_view;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout; any other root fails here with
      // a ClassCastException.
      return new EvlatixViewPlasmaSnackbarBinding((ConstraintLayout) rootView, actionView,
          iconView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
