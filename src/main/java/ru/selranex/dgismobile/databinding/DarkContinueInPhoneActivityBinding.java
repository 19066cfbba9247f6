/*
 * Binds the dark continue-in-phone layout, rooted at a RelativeLayout, to typed fields for its
 * continue button, centered container, message and subtitle text. It reads the same id constants
 * as ContinueInPhoneActivityBinding and differs only in the layout resource it inflates. Inflation
 * always ends in bind, which verifies every required child in a fixed order. On the first child
 * that is absent, it throws a NullPointerException naming that child's id.
 */
package ru.selranex.dgismobile.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.selranex.dgismobile.AppResources;

public final class DarkContinueInPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final LinearLayout centeredLayout;

  /**
   * Same object as the root view, not a child found by id.
   */
  @NonNull
  public final RelativeLayout continueInPhoneLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView subtitleText;

  private DarkContinueInPhoneActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonContinue, @NonNull LinearLayout centeredLayout,
      @NonNull RelativeLayout continueInPhoneLayout, @NonNull TextView message,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.centeredLayout = centeredLayout;
    this.continueInPhoneLayout = continueInPhoneLayout;
    this.message = message;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkContinueInPhoneActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once a break leaves the block, it still holds the id that
    // failed.
    int id;
    missingId: {
      id = AppResources.ViewIds.button_continue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.centered_layout;
      LinearLayout centeredLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (centeredLayout == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so this step never breaks. It throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout continueInPhoneLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        // Last check. Passing it means all four looked-up children exist, and the constructor
        // receives non-null views.
        break missingId;
      }

      return new DarkContinueInPhoneActivityBinding((RelativeLayout) rootView, buttonContinue,
          centeredLayout, continueInPhoneLayout, message, subtitleText);
    }
    // Reached only by a break. If the layout lacked subtitle_text, for example, id holds that
    // value and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DarkContinueInPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkContinueInPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked, happens in the next
    // step.
    View root = inflater.inflate(AppResources.layout.dark_continue_in_phone_activity, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
