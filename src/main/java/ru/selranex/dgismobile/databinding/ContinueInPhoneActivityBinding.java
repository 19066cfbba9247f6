/*
 * Binds the continue-in-phone screen, rooted at a RelativeLayout, to typed fields for its continue
 * button, centered container, message and subtitle text. The inflate overloads inflate the layout
 * and pass it to bind, which may also be called on a view from elsewhere. bind checks each
 * required child by id in a fixed order and throws a NullPointerException naming the first one
 * missing. A binding is therefore only returned when all of them were found.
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

public final class ContinueInPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final LinearLayout centeredLayout;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final RelativeLayout continueInPhoneLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView subtitleText;

  private ContinueInPhoneActivityBinding(@NonNull RelativeLayout rootView,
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
  public static ContinueInPhoneActivityBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. After a break, it identifies the missing view for
    // the error message.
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

      // Taken from the root by cast rather than by lookup, so it cannot be missing. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout continueInPhoneLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ContinueInPhoneActivityBinding((RelativeLayout) rootView, buttonContinue,
          centeredLayout, continueInPhoneLayout, message, subtitleText);
    }
    // Runs only after a break, since the block otherwise returns. For example, a layout lacking
    // the message view stops at that check and reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContinueInPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueInPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below rather than by the inflater. A true attachToParent with a
    // null parent fails in addView.
    View root = inflater.inflate(AppResources.layout.continue_in_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
