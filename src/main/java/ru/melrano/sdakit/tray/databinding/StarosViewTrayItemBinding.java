/*
 * View binding for one tray item of the staros_view_tray_item layout: a FrameLayout root holding a
 * focusable content frame, an icon and a card. It is built either on its own through inflate or by
 * StarosViewTrayBinding.bind over an already inflated slot view. In both cases bind looks up the
 * three children and throws on the first one missing.
 */
package ru.melrano.sdakit.tray.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.tray.R;

public final class StarosViewTrayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout focusableContent;

  @NonNull
  public final ImageView trayItemIcon;

  @NonNull
  public final CardView trayItemView;

  private StarosViewTrayItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout focusableContent, @NonNull ImageView trayItemIcon,
      @NonNull CardView trayItemView) {
    this.rootView = rootView;
    this.focusableContent = focusableContent;
    this.trayItemIcon = trayItemIcon;
    this.trayItemView = trayItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarosViewTrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarosViewTrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root rather than parent, and parent
    // only supplies layout params. Passing attachToParent as true needs a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.staros_view_tray_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarosViewTrayItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookup order is focusable_content, tray_item_icon, tray_item_view; if several are missing,
    // the earliest in this order is the one reported.
    missingId: {
      id = R.id.focusable_content;
      FrameLayout focusableContent = ViewBindings.findChildViewById(rootView, id);
      if (focusableContent == null) {
        break missingId;
      }

      id = R.id.tray_item_icon;
      ImageView trayItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (trayItemIcon == null) {
        break missingId;
      }

      id = R.id.tray_item_view;
      CardView trayItemView = ViewBindings.findChildViewById(rootView, id);
      if (trayItemView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other view type throws
      // ClassCastException here, after all three children were found.
      return new StarosViewTrayItemBinding((FrameLayout) rootView, focusableContent, trayItemIcon,
          trayItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
