/*
 * View binding for one item of the view_tray_item layout: a FrameLayout root holding a card, a
 * main icon, a secondary icon with its own badge card, and a badge card with a counter text. Items
 * are created on their own through inflate or bound onto existing slot views by
 * ViewTrayBinding.bind. Either way, bind resolves six child IDs in order and stops at the first
 * one absent.
 */
package ru.melrano.sdakit.tray.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.tray.R;

public final class ViewTrayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView trayItemBadge;

  @NonNull
  public final TextView trayItemBadgeCounter;

  @NonNull
  public final ImageView trayItemIcon;

  @NonNull
  public final ImageView trayItemSecondaryIcon;

  @NonNull
  public final CardView trayItemSecondaryIconBadge;

  @NonNull
  public final CardView trayItemView;

  private ViewTrayItemBinding(@NonNull FrameLayout rootView, @NonNull CardView trayItemBadge,
      @NonNull TextView trayItemBadgeCounter, @NonNull ImageView trayItemIcon,
      @NonNull ImageView trayItemSecondaryIcon,
      @NonNull CardView trayItemSecondaryIconBadge, @NonNull CardView trayItemView) {
    this.rootView = rootView;
    this.trayItemBadge = trayItemBadge;
    this.trayItemBadgeCounter = trayItemBadgeCounter;
    this.trayItemIcon = trayItemIcon;
    this.trayItemSecondaryIcon = trayItemSecondaryIcon;
    this.trayItemSecondaryIconBadge = trayItemSecondaryIconBadge;
    this.trayItemView = trayItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached item with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the item view itself, which lets bind cast it to
    // FrameLayout; attaching is done separately below when requested and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_tray_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrayItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Six lookups run in field order; if both tray_item_icon and tray_item_view were missing, the
    // message would name tray_item_icon because it is checked first.
    missingId: {
      id = R.id.tray_item_badge;
      CardView trayItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (trayItemBadge == null) {
        break missingId;
      }

      id = R.id.tray_item_badge_counter;
      TextView trayItemBadgeCounter = ViewBindings.findChildViewById(rootView, id);
      if (trayItemBadgeCounter == null) {
        break missingId;
      }

      id = R.id.tray_item_icon;
      ImageView trayItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (trayItemIcon == null) {
        break missingId;
      }

      id = R.id.tray_item_secondary_icon;
      ImageView trayItemSecondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (trayItemSecondaryIcon == null) {
        break missingId;
      }

      id = R.id.tray_item_secondary_icon_badge;
      CardView trayItemSecondaryIconBadge = ViewBindings.findChildViewById(rootView, id);
      if (trayItemSecondaryIconBadge == null) {
        break missingId;
      }

      id = R.id.tray_item_view;
      CardView trayItemView = ViewBindings.findChildViewById(rootView, id);
      if (trayItemView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout and is reached only after all six
      // children were found.
      return new ViewTrayItemBinding((FrameLayout) rootView, trayItemBadge, trayItemBadgeCounter,
          trayItemIcon, trayItemSecondaryIcon, trayItemSecondaryIconBadge, trayItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a dedicated exception type, so
    // callers handling layout mismatches must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
