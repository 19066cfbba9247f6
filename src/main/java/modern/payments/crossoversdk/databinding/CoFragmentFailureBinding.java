/*
 * Binds the co_fragment_failure layout: a close button, an ErrorView, and the root itself exposed
 * as slfpRoot. inflate creates the root detached, adds it to the given parent if asked, and calls
 * bind. bind finds the two children by id in order and fails on the first one missing.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.ErrorView;

public final class CoFragmentFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton coSlfpButtonClose;

  @NonNull
  public final ErrorView coSlfpError;

  /**
   * Same object as the root returned by getRoot; bind fills it from rootView rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout slfpRoot;

  private CoFragmentFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton coSlfpButtonClose, @NonNull ErrorView coSlfpError,
      @NonNull ConstraintLayout slfpRoot) {
    this.rootView = rootView;
    this.coSlfpButtonClose = coSlfpButtonClose;
    this.coSlfpError = coSlfpError;
    this.slfpRoot = slfpRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentFailureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.co_fragment_failure, parent, false);
    // A true attachToParent with a null parent fails inside addView, because parent is not
    // checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentFailureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If co_slfp_button_close is missing, the break happens with id still set to it, and
    // co_slfp_error is never searched.
    missingId: {
      id = R.id.co_slfp_button_close;
      AppCompatButton coSlfpButtonClose = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpButtonClose == null) {
        break missingId;
      }

      id = R.id.co_slfp_error;
      ErrorView coSlfpError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (coSlfpError == null) {
        break missingId;
      }

      // The root needs no lookup; casting it here means a root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout slfpRoot = (ConstraintLayout) rootView;

      return new CoFragmentFailureBinding((ConstraintLayout) rootView, coSlfpButtonClose,
          coSlfpError, slfpRoot);
    }
    // The name has the form package:id/entry, so a missing error view gives a message ending in
    // :id/co_slfp_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
