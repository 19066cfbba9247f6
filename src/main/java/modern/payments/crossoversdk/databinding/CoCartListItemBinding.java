/*
 * Binds a cart list row: a ConstraintLayout root holding an AddToCartButton, a price text, a
 * product image and a product title. inflate creates the root and passes it to bind. bind looks up
 * the four children by ID in order and returns a binding only if every one is present. Otherwise
 * it throws a NullPointerException naming the first ID it could not find.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.AddToCartButton;

public final class CoCartListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddToCartButton coFcrtAddToCartButton;

  @NonNull
  public final TextView coRvCartItemPrice;

  @NonNull
  public final ShapeableImageView coRvCartProductItemIcon;

  @NonNull
  public final TextView coRvCartProductItemTitle;

  private CoCartListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddToCartButton coFcrtAddToCartButton, @NonNull TextView coRvCartItemPrice,
      @NonNull ShapeableImageView coRvCartProductItemIcon, @NonNull TextView coRvCartProductItemTitle) {
    this.rootView = rootView;
    this.coFcrtAddToCartButton = coFcrtAddToCartButton;
    this.coRvCartItemPrice = coRvCartItemPrice;
    this.coRvCartProductItemIcon = coRvCartProductItemIcon;
    this.coRvCartProductItemTitle = coRvCartProductItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoCartListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoCartListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the row root itself; adding to the parent is done
    // below only when asked.
    View root = inflater.inflate(R.layout.co_cart_list_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoCartListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup, so on break it names the one that failed. For example,
    // a missing price view leaves id as co_rv_card_item_price, and the icon and title are never
    // looked up.
    missingId: {
      id = R.id.co_fcrt_add_to_cart_button;
      // The found view is cast to AddToCartButton on assignment, so a view of another type under
      // this ID throws ClassCastException instead of breaking out.
      AddToCartButton coFcrtAddToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (coFcrtAddToCartButton == null) {
        break missingId;
      }

      id = R.id.co_rv_cart_item_price;
      TextView coRvCartItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (coRvCartItemPrice == null) {
        break missingId;
      }

      id = R.id.co_rv_cart_product_item_icon;
      ShapeableImageView coRvCartProductItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (coRvCartProductItemIcon == null) {
        break missingId;
      }

      id = R.id.co_rv_cart_product_item_title;
      TextView coRvCartProductItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (coRvCartProductItemTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new CoCartListItemBinding((ConstraintLayout) rootView, coFcrtAddToCartButton,
          coRvCartItemPrice, coRvCartProductItemIcon, coRvCartProductItemTitle);
    }
    // Only the first missing ID is reported, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
