/*
 * View binding for the view_tray layout: a collapse button, a RecyclerView, visible and invisible
 * item containers, and three collapsed item slots, each wrapped in a ViewTrayItemBinding. inflate
 * adds the layout's content to the parent and binds with the parent as root. bind checks IDs in a
 * fixed order, and the first missing one is thrown as a NullPointerException carrying its resource
 * name.
 */
package ru.melrano.sdakit.tray.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.melrano.sdakit.tray.R;

public final class ViewTrayBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate this is the parent container, so the binding
   * does not own a separate root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView collapseButton;

  /**
   * Wraps the first_collapsed_item view in the item binding that expects badge and secondary icon
   * views; a slot lacking any of those child IDs fails when it is bound.
   */
  @NonNull
  public final ViewTrayItemBinding firstCollapsedItem;

  @NonNull
  public final FrameLayout invisibleItemsContainer;

  @NonNull
  public final RecyclerView itemsListView;

  @NonNull
  public final ViewTrayItemBinding secondCollapsedItem;

  @NonNull
  public final ViewTrayItemBinding thirdCollapsedItem;

  @NonNull
  public final FrameLayout visibleItemsContainer;

  private ViewTrayBinding(@NonNull View rootView, @NonNull ImageView collapseButton,
      @NonNull ViewTrayItemBinding firstCollapsedItem,
      @NonNull FrameLayout invisibleItemsContainer, @NonNull RecyclerView itemsListView,
      @NonNull ViewTrayItemBinding secondCollapsedItem,
      @NonNull ViewTrayItemBinding thirdCollapsedItem,
      @NonNull FrameLayout visibleItemsContainer) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.firstCollapsedItem = firstCollapsedItem;
    this.invisibleItemsContainer = invisibleItemsContainer;
    this.itemsListView = itemsListView;
    this.secondCollapsedItem = secondCollapsedItem;
    this.thirdCollapsedItem = thirdCollapsedItem;
    this.visibleItemsContainer = visibleItemsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Content is added to parent, and the view returned by this call is not used.
    inflater.inflate(R.layout.view_tray, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTrayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookup order is collapse button, first slot, invisible container, list, second slot, third
    // slot, visible container; when several views are missing, the earliest in this order is the
    // one reported.
    missingId: {
      id = R.id.collapse_button;
      ImageView collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.first_collapsed_item;
      View firstCollapsedItem = ViewBindings.findChildViewById(rootView, id);
      if (firstCollapsedItem == null) {
        break missingId;
      }
      // A failure inside ViewTrayItemBinding.bind propagates directly with the item's own missing
      // ID, before the remaining top-level views are checked.
      ViewTrayItemBinding binding_firstCollapsedItem = ViewTrayItemBinding.bind(firstCollapsedItem);

      id = R.id.invisible_items_container;
      FrameLayout invisibleItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (invisibleItemsContainer == null) {
        break missingId;
      }

      id = R.id.items_list_view;
      RecyclerView itemsListView = ViewBindings.findChildViewById(rootView, id);
      if (itemsListView == null) {
        break missingId;
      }

      id = R.id.second_collapsed_item;
      View secondCollapsedItem = ViewBindings.findChildViewById(rootView, id);
      if (secondCollapsedItem == null) {
        break missingId;
      }
      ViewTrayItemBinding binding_secondCollapsedItem = ViewTrayItemBinding.bind(secondCollapsedItem);

      id = R.id.third_collapsed_item;
      View thirdCollapsedItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdCollapsedItem == null) {
        break missingId;
      }
      ViewTrayItemBinding binding_thirdCollapsedItem = ViewTrayItemBinding.bind(thirdCollapsedItem);

      id = R.id.visible_items_container;
      FrameLayout visibleItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (visibleItemsContainer == null) {
        break missingId;
      }

      return new ViewTrayBinding(rootView, collapseButton, binding_firstCollapsedItem,
          invisibleItemsContainer, itemsListView, binding_secondCollapsedItem,
          binding_thirdCollapsedItem, visibleItemsContainer);
    }
    // id holds the last ID assigned before the break, for example visible_items_container when
    // only that view is absent, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
