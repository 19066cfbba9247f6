/*
 * Binds the chat error layout, whose root is a ConstraintLayout, to typed fields for its image,
 * title, subtitle and retry button. Both inflate overloads inflate the layout and pass the result
 * to bind, and bind can also be called on a view obtained elsewhere. bind looks up each child by
 * id and throws a NullPointerException naming the first id it could not find. Once built, the
 * binding holds fixed references and does no further lookups.
 */
package ru.selranex.dgismobile.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.AppResources;

public final class ChatErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorBackground;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorSubtitle;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final Button retryButton;

  private ChatErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorBackground, @NonNull ImageView errorImage,
      @NonNull TextView errorSubtitle, @NonNull TextView errorTitle,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorBackground = errorBackground;
    this.errorImage = errorImage;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatErrorLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the error message can name
    // exactly the view that was missing.
    int id;
    missingId: {
      // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
      ConstraintLayout errorBackground = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.errorImage;
      ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first miss. If errorImage is found but
      // errorSubtitle is not, id still holds errorSubtitle's value at the break, and the exception
      // names that resource.
      if (errorImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorSubtitle;
      TextView errorSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorTitle;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.retryButton;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ChatErrorLayoutBinding((ConstraintLayout) rootView, errorBackground, errorImage,
          errorSubtitle, errorTitle, retryButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. Attaching is left to
    // the next step.
    View root = inflater.inflate(AppResources.layout.chat_error_layout, parent, false);
    // With attachToParent true, the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
