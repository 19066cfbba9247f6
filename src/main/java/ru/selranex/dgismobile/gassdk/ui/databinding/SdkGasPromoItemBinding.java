/*
 * Holds typed references to one promo entry: a LinearLayout root with an icon child and a text
 * child. inflate loads the layout and passes its root to bind. bind finds the two children by id
 * and builds the object through the private constructor, throwing if either child is absent.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import ru.selranex.dgismobile.gassdk.ui.R;


/**
 * A view binding object of the <code>sdk_gas_promo_item.xml</code> layout file.
 */
public final class SdkGasPromoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both names point at the layout's root.
   */
  @NonNull
  public final LinearLayout sdkGasPromoItem;

  @NonNull
  public final ImageView sdkGasPromoItemIcon;

  @NonNull
  public final TextView sdkGasPromoItemText;

  private SdkGasPromoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sdkGasPromoItem, @NonNull ImageView sdkGasPromoItemIcon,
      @NonNull TextView sdkGasPromoItemText) {
    this.rootView = rootView;
    this.sdkGasPromoItem = sdkGasPromoItem;
    this.sdkGasPromoItemIcon = sdkGasPromoItemIcon;
    this.sdkGasPromoItemText = sdkGasPromoItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the root is added to the parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_gas_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasPromoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Taken from the root by cast with no lookup, so no id is recorded for it; a root that is
      // not a LinearLayout throws ClassCastException before any child is searched.
      LinearLayout sdkGasPromoItem = (LinearLayout) rootView;

      id = R.id.sdk_gas_promo_item_icon;
      ImageView sdkGasPromoItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPromoItemIcon == null) {
        break missingId;
      }

      id = R.id.sdk_gas_promo_item_text;
      TextView sdkGasPromoItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPromoItemText == null) {
        break missingId;
      }

      return new SdkGasPromoItemBinding((LinearLayout) rootView, sdkGasPromoItem, sdkGasPromoItemIcon,
          sdkGasPromoItemText);
    }
    // Reached only through a break, so id is the icon id if the icon was missing, and otherwise
    // the text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
