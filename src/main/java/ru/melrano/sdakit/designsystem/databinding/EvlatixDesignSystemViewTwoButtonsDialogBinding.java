/*
 * View binding for the two-button dialog layout. inflate() creates the view tree from the layout
 * resource, and bind() resolves the negative and positive CompanionButtons and the title and
 * subtitle views beneath the root. The root LinearLayout is also exposed as
 * dialogContentDesignSystem, so both references point to one view. Any missing child makes bind()
 * throw before an object is created, so a constructed binding has every field non-null.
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
import ru.melrano.sdakit.designsystem.views.buttons.CompanionButton;

public final class EvlatixDesignSystemViewTwoButtonsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContentDesignSystem;

  @NonNull
  public final CompanionButton negativeAnswerButton;

  @NonNull
  public final CompanionButton positiveAnswerButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private EvlatixDesignSystemViewTwoButtonsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContentDesignSystem,
      @NonNull CompanionButton negativeAnswerButton,
      @NonNull CompanionButton positiveAnswerButton, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dialogContentDesignSystem = dialogContentDesignSystem;
    this.negativeAnswerButton = negativeAnswerButton;
    this.positiveAnswerButton = positiveAnswerButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixDesignSystemViewTwoButtonsDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixDesignSystemViewTwoButtonsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured after inflation with addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.evlatix_design_system_view_two_buttons_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixDesignSystemViewTwoButtonsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself with no lookup; a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout dialogContentDesignSystem = (LinearLayout) rootView;

      id = R.id.negative_answer_button;
      // A found view of the wrong type fails the implicit cast to CompanionButton and does not
      // reach the missing-id path.
      CompanionButton negativeAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeAnswerButton == null) {
        break missingId;
      }

      id = R.id.positive_answer_button;
      CompanionButton positiveAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveAnswerButton == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This root cast repeats the earlier one and cannot fail at this point.
      return new EvlatixDesignSystemViewTwoButtonsDialogBinding((LinearLayout) rootView,
          dialogContentDesignSystem, negativeAnswerButton, positiveAnswerButton, subtitleView,
          titleView);
    }
    // Reached only through a break; id names the first failed lookup, for example
    // R.id.positive_answer_button when only the negative button exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
