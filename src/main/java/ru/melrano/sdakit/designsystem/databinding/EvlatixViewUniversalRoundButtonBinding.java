/*
 * Binds a round button layout whose RelativeLayout root also serves as the button background, with
 * one icon child. Both inflate overloads delegate to bind, which reuses the root for the
 * background field and looks up only the icon by id.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/** Helper class for {@link R.layout.evlatix_view_universal_round_button}. */
public final class EvlatixViewUniversalRoundButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** Button background. */
  @NonNull
  public final RelativeLayout btnBackground;

  /** Button icon. */
  @NonNull
  public final ImageView btnIcon;

  private EvlatixViewUniversalRoundButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBackground, @NonNull ImageView btnIcon) {
    this.rootView = rootView;
    this.btnBackground = btnBackground;
    this.btnIcon = btnIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewUniversalRoundButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the button root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewUniversalRoundButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the view when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.evlatix_view_universal_round_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewUniversalRoundButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the button background.
      RelativeLayout btnBackground = (RelativeLayout) rootView;

      id = R.id.btn_icon;
      // btn_icon is the only lookup, so a missing icon is the only case that reaches the
      // missing-view exception below.
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      // getRoot and btnBackground therefore return the same view.
      return new EvlatixViewUniversalRoundButtonBinding((RelativeLayout) rootView,
          btnBackground, btnIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
