/*
 * View binding for the staros_view_tray layout, holding typed references to a title, a list view,
 * two frame containers and three collapsed item slots. inflate adds the layout into the given
 * parent and then binds against that parent, so the parent itself becomes the root. bind resolves
 * each view by ID under the root and wraps each collapsed slot in a nested
 * StarosViewTrayItemBinding. The first absent view ends the lookup with a NullPointerException
 * naming its resource.
 */
package ru.melrano.sdakit.tray.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.melrano.sdakit.tray.R;

public final class StarosViewTrayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout collapsedItemsContainer;

  /**
   * Nested binding over the view with ID first_collapsed_item; the second and third slots follow
   * the same pattern.
   */
  @NonNull
  public final StarosViewTrayItemBinding firstCollapsedItem;

  @NonNull
  public final FrameLayout invisibleItemsContainer;

  @NonNull
  public final RecyclerView itemsListView;

  @NonNull
  public final StarosViewTrayItemBinding secondCollapsedItem;

  @NonNull
  public final StarosViewTrayItemBinding thirdCollapsedItem;

  @NonNull
  public final TextView tvTitle;

  private StarosViewTrayBinding(@NonNull View rootView,
      @NonNull FrameLayout collapsedItemsContainer,
      @NonNull StarosViewTrayItemBinding firstCollapsedItem,
      @NonNull FrameLayout invisibleItemsContainer, @NonNull RecyclerView itemsListView,
      @NonNull StarosViewTrayItemBinding secondCollapsedItem,
      @NonNull StarosViewTrayItemBinding thirdCollapsedItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.collapsedItemsContainer = collapsedItemsContainer;
    this.firstCollapsedItem = firstCollapsedItem;
    this.invisibleItemsContainer = invisibleItemsContainer;
    this.itemsListView = itemsListView;
    this.secondCollapsedItem = secondCollapsedItem;
    this.thirdCollapsedItem = thirdCollapsedItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarosViewTrayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent must be non-null because the layout is inflated directly into it; a null parent fails
    // here with the message "parent" rather than later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent; its return value is
    // ignored because binding is done on parent itself.
    inflater.inflate(R.layout.staros_view_tray, parent);
    return bind(parent);
  }

  @NonNull
  public static StarosViewTrayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that was not found; reaching the return means every view was present.
    missingId: {
      id = R.id.collapsed_items_container;
      FrameLayout collapsedItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsedItemsContainer == null) {
        break missingId;
      }

      id = R.id.first_collapsed_item;
      View firstCollapsedItem = ViewBindings.findChildViewById(rootView, id);
      if (firstCollapsedItem == null) {
        break missingId;
      }
      // The item binding runs before the later top-level lookups, so a view missing inside this
      // slot is reported by the item binding's own exception, ahead of any missing view checked
      // further down.
      StarosViewTrayItemBinding binding_firstCollapsedItem = StarosViewTrayItemBinding.bind(firstCollapsedItem);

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
      StarosViewTrayItemBinding binding_secondCollapsedItem = StarosViewTrayItemBinding.bind(secondCollapsedItem);

      id = R.id.third_collapsed_item;
      View thirdCollapsedItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdCollapsedItem == null) {
        break missingId;
      }
      StarosViewTrayItemBinding binding_thirdCollapsedItem = StarosViewTrayItemBinding.bind(thirdCollapsedItem);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StarosViewTrayBinding(rootView, collapsedItemsContainer, binding_firstCollapsedItem,
          invisibleItemsContainer, itemsListView, binding_secondCollapsedItem,
          binding_thirdCollapsedItem, tvTitle);
    }
    // Converts the numeric ID into its resource name, so the message names the absent view, for
    // example the tv_title entry when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
