/*
 * Binds the evlatix_view_companion_button layout, a LinearLayout root holding an ImageView and a
 * TextView, to typed fields. inflate() creates the tree and bind() resolves companion_button_image
 * and then companion_button_text, throwing NullPointerException with the absent ID's name if one
 * is missing. The container field is not looked up at all: it is the root itself.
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

/**
 * Use the static functions to create an instance of this class.
 */
public final class EvlatixViewCompanionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(), so changing the container changes the root.
   */
  @NonNull
  public final LinearLayout companionButtonContainer;

  @NonNull
  public final ImageView companionButtonImage;

  @NonNull
  public final TextView companionButtonText;

  private EvlatixViewCompanionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout companionButtonContainer, @NonNull ImageView companionButtonImage,
      @NonNull TextView companionButtonText) {
    this.rootView = rootView;
    this.companionButtonContainer = companionButtonContainer;
    this.companionButtonImage = companionButtonImage;
    this.companionButtonText = companionButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewCompanionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so the inflater returns it rather than parent; when
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static EvlatixViewCompanionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_companion_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewCompanionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here even if both children would be missing.
      LinearLayout companionButtonContainer = (LinearLayout) rootView;

      // Only the two children are searched for. For example, a layout lacking
      // companion_button_text passes this check, sets id to that ID, and breaks to the throw
      // naming it.
      id = R.id.companion_button_image;
      ImageView companionButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (companionButtonImage == null) {
        break missingId;
      }

      id = R.id.companion_button_text;
      TextView companionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (companionButtonText == null) {
        break missingId;
      }

      return new EvlatixViewCompanionButtonBinding((LinearLayout) rootView,
          companionButtonContainer, companionButtonImage, companionButtonText);
    }
    // getResourceName gives package:id/entry, so the message ends in the missing view's ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
