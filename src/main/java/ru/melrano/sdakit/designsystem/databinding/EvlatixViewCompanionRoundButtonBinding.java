/*
 * Binds the evlatix_view_companion_round_button layout, a FrameLayout root holding one ImageView,
 * to typed fields. inflate() builds the tree and bind() treats the root itself as the container,
 * then looks up companion_round_button_image. If that image is absent, a NullPointerException
 * names its ID; otherwise the instance holds the root twice, as getRoot() and as
 * companionRoundButtonContainer.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/**
 * Use the static functions to create an instance of this class.
 */
public final class EvlatixViewCompanionRoundButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as getRoot(); the container is the root, not a child found by ID.
   */
  @NonNull
  public final FrameLayout companionRoundButtonContainer;

  @NonNull
  public final ImageView companionRoundButtonImage;

  private EvlatixViewCompanionRoundButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout companionRoundButtonContainer,
      @NonNull ImageView companionRoundButtonImage) {
    this.rootView = rootView;
    this.companionRoundButtonContainer = companionRoundButtonContainer;
    this.companionRoundButtonImage = companionRoundButtonImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewCompanionRoundButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it after
   * the unattached inflate.
   */
  @NonNull
  public static EvlatixViewCompanionRoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_companion_round_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewCompanionRoundButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casts before the lookup, so a root that is not a FrameLayout throws ClassCastException
      // here regardless of its children.
      FrameLayout companionRoundButtonContainer = (FrameLayout) rootView;

      // The single required child; when it is missing, id already holds this value, so the throw
      // below names it.
      id = R.id.companion_round_button_image;
      ImageView companionRoundButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (companionRoundButtonImage == null) {
        break missingId;
      }

      return new EvlatixViewCompanionRoundButtonBinding((FrameLayout) rootView,
          companionRoundButtonContainer, companionRoundButtonImage);
    }
    // getResourceName turns the int into package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
