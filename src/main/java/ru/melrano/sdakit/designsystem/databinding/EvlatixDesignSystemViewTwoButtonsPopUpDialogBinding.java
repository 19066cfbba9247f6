/*
 * View binding for the pop-up variant of the two-button dialog. inflate() builds the layout, and
 * bind() finds the background panel, the negative and positive CompanionButtons and the title
 * under a FrameLayout root. Unlike the other dialog bindings, the background LinearLayout is a
 * looked-up child rather than the root itself. bind() throws if any of the four views is absent,
 * so fields are never null on a built binding.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;
import ru.melrano.sdakit.designsystem.views.buttons.CompanionButton;

public final class EvlatixDesignSystemViewTwoButtonsPopUpDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout popUpDialogBackground;

  @NonNull
  public final CompanionButton popUpDialogNegativeButton;

  @NonNull
  public final CompanionButton popUpDialogPositiveButton;

  @NonNull
  public final TextView popUpDialogTitle;

  private EvlatixDesignSystemViewTwoButtonsPopUpDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout popUpDialogBackground,
      @NonNull CompanionButton popUpDialogNegativeButton,
      @NonNull CompanionButton popUpDialogPositiveButton, @NonNull TextView popUpDialogTitle) {
    this.rootView = rootView;
    this.popUpDialogBackground = popUpDialogBackground;
    this.popUpDialogNegativeButton = popUpDialogNegativeButton;
    this.popUpDialogPositiveButton = popUpDialogPositiveButton;
    this.popUpDialogTitle = popUpDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixDesignSystemViewTwoButtonsPopUpDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixDesignSystemViewTwoButtonsPopUpDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to compute layout params; the view is added separately when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.evlatix_design_system_view_two_buttons_pop_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixDesignSystemViewTwoButtonsPopUpDialogBinding bind(
      @NonNull View rootView) {
    int id;
    // Checks the background, the negative button, the positive button, then the title; the first
    // absent one ends the block with its id kept in id.
    missingId: {
      id = R.id.pop_up_dialog_background;
      LinearLayout popUpDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogBackground == null) {
        break missingId;
      }

      id = R.id.pop_up_dialog_negative_button;
      CompanionButton popUpDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.pop_up_dialog_positive_button;
      CompanionButton popUpDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.pop_up_dialog_title;
      TextView popUpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, so a root of another type fails after all lookups
      // succeed.
      return new EvlatixDesignSystemViewTwoButtonsPopUpDialogBinding((FrameLayout) rootView,
          popUpDialogBackground, popUpDialogNegativeButton, popUpDialogPositiveButton,
          popUpDialogTitle);
    }
    // Example: a layout lacking pop_up_dialog_title passes three checks, breaks on the fourth, and
    // the message names that title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
