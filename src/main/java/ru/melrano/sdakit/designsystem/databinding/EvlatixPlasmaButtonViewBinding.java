/*
 * View binding for the button layout: bind() takes the root LinearLayout as buttonBackground and
 * finds the icon and title beneath it, throwing an exception if either is missing.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

public final class EvlatixPlasmaButtonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonBackground;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private EvlatixPlasmaButtonViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonBackground, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBackground = buttonBackground;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixPlasmaButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached view with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixPlasmaButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand through addView, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.evlatix_plasma_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixPlasmaButtonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: the background is the root view, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      LinearLayout buttonBackground = (LinearLayout) rootView;

      id = R.id.icon;
      // The icon is checked before the title; if both are missing, the error reports the icon id.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The rootView and buttonBackground fields both reference the same view.
      return new EvlatixPlasmaButtonViewBinding((LinearLayout) rootView, buttonBackground, icon,
          title);
    }
    // getResourceName turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
