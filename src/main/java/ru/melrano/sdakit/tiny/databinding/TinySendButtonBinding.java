package ru.melrano.sdakit.tiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.melrano.sdakit.designsystem.R;

/**
 * Holds the views of sdakit_tiny_send_button, a merge layout inflated into AssistantTinySendButton.
 */
public final class TinySendButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView contentImage;

  private TinySendButtonBinding(@NonNull View rootView, @NonNull ImageView backgroundImage, @NonNull ImageView contentImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TinySendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout's root is a merge tag: its views go straight into parent, which is bound.
    inflater.inflate(R.layout.sdakit_tiny_send_button, parent);
    return bind(parent);
  }

  /**
   * Stops at the first missing view and reports its ID.
   */
  @NonNull
  public static TinySendButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      return new TinySendButtonBinding(rootView, backgroundImage, contentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
