/*
 * View binding for the list dialog layout. inflate() creates the view tree, and bind() locates the
 * options container and the title and subtitle text views and wraps them in one object. The root
 * LinearLayout doubles as dialogContentDesignSystem, so that field and getRoot() return the same
 * view. A failed lookup throws an exception naming the first missing id.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

public final class EvlatixDesignSystemViewListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContentDesignSystem;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private EvlatixDesignSystemViewListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContentDesignSystem, @NonNull LinearLayout options,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogContentDesignSystem = dialogContentDesignSystem;
    this.options = options;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixDesignSystemViewListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvlatixDesignSystemViewListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never attaches there; attaching is done by
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.evlatix_design_system_view_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixDesignSystemViewListDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id, which the
    // code below turns into the error message.
    missingId: {
      LinearLayout dialogContentDesignSystem = (LinearLayout) rootView;

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EvlatixDesignSystemViewListDialogBinding((LinearLayout) rootView,
          dialogContentDesignSystem, options, subtitle, title);
    }
    // Example: if options is found but subtitle is not, id is R.id.subtitle here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
