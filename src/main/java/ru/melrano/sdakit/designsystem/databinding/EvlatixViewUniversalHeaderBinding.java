/*
 * Wraps a header layout rooted in a LinearLayout that shows an image, a subtitle and a title.
 * Callers inflate it through either inflate overload, or wrap a view that already exists by
 * calling bind. Both paths resolve the three children by id and throw if any one is missing, so
 * every field of a binding that is returned points to a real view.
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

/** Helper class for {@link R.layout.evlatix_view_universal_header}. */
public final class EvlatixViewUniversalHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Header image. */
  @NonNull
  public final ImageView viewUniversalHeaderImage;

  /** Subtitle on the header. */
  @NonNull
  public final TextView viewUniversalHeaderSubtitle;

  /** Main text on the header. */
  @NonNull
  public final TextView viewUniversalHeaderTitle;

  private EvlatixViewUniversalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewUniversalHeaderImage,
      @NonNull TextView viewUniversalHeaderSubtitle,
      @NonNull TextView viewUniversalHeaderTitle) {
    this.rootView = rootView;
    this.viewUniversalHeaderImage = viewUniversalHeaderImage;
    this.viewUniversalHeaderSubtitle = viewUniversalHeaderSubtitle;
    this.viewUniversalHeaderTitle = viewUniversalHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewUniversalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, which leaves the header
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixViewUniversalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent with attachToRoot false lets the inflater fit layout params to it,
    // while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.evlatix_view_universal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewUniversalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The checks run image, subtitle, title, and id keeps the current one, so when a lookup fails
    // the exception names that child. A header that lacks only the title, for example, reports
    // view_universal_header_title.
    missingId: {
      id = R.id.view_universal_header_image;
      ImageView viewUniversalHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (viewUniversalHeaderImage == null) {
        break missingId;
      }

      id = R.id.view_universal_header_subtitle;
      TextView viewUniversalHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewUniversalHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.view_universal_header_title;
      TextView viewUniversalHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewUniversalHeaderTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException instead of
      // producing a binding.
      return new EvlatixViewUniversalHeaderBinding((LinearLayout) rootView,
          viewUniversalHeaderImage, viewUniversalHeaderSubtitle, viewUniversalHeaderTitle);
    }
    // Converts the numeric id to a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
