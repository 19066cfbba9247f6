/*
 * Binds the evlatix_view_companion_button_indented layout in the same shape as the plain companion
 * button binding: a LinearLayout root that doubles as companionButtonContainer, plus
 * companion_button_image and companion_button_text found by ID. inflate() builds the tree and
 * bind() checks the two children in that order, throwing NullPointerException with the first
 * absent ID. Because bind() looks up the same two IDs, this layout has to define them as well,
 * with the same view types.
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
public final class EvlatixViewCompanionButtonIndentedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not a separate child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout companionButtonContainer;

  @NonNull
  public final ImageView companionButtonImage;

  @NonNull
  public final TextView companionButtonText;

  private EvlatixViewCompanionButtonIndentedBinding(@NonNull LinearLayout rootView,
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
  public static EvlatixViewCompanionButtonIndentedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; the root is
   * inflated unattached so the new view, not parent, reaches bind().
   */
  @NonNull
  public static EvlatixViewCompanionButtonIndentedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_companion_button_indented, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewCompanionButtonIndentedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout fails at this cast with ClassCastException before either
      // child lookup runs.
      LinearLayout companionButtonContainer = (LinearLayout) rootView;

      id = R.id.companion_button_image;
      ImageView companionButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (companionButtonImage == null) {
        break missingId;
      }

      // Reached only after the image was found; if the text view is missing, id names it and the
      // break leads to the throw.
      id = R.id.companion_button_text;
      TextView companionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (companionButtonText == null) {
        break missingId;
      }

      return new EvlatixViewCompanionButtonIndentedBinding((LinearLayout) rootView,
          companionButtonContainer, companionButtonImage, companionButtonText);
    }
    // The resource name has the form package:id/entry, which the message below reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
