/*
 * Binds a catalog product tile: a ConstraintLayout root with an AddToCartButton, name and price
 * text views and a product image. inflate builds the root and delegates to bind. bind fetches the
 * four children by ID, in the order button, name, price, icon. All four must exist for a binding
 * to be returned; the first absent one ends the lookups and is named in a NullPointerException.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.AddToCartButton;

public final class CoCatalogProductItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddToCartButton coFcAddToCartButton;

  @NonNull
  public final AppCompatTextView coFcProductName;

  @NonNull
  public final AppCompatTextView coFcProductPrice;

  @NonNull
  public final ShapeableImageView coProductIcon;

  private CoCatalogProductItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddToCartButton coFcAddToCartButton, @NonNull AppCompatTextView coFcProductName,
      @NonNull AppCompatTextView coFcProductPrice, @NonNull ShapeableImageView coProductIcon) {
    this.rootView = rootView;
    this.coFcAddToCartButton = coFcAddToCartButton;
    this.coFcProductName = coFcProductName;
    this.coFcProductPrice = coFcProductPrice;
    this.coProductIcon = coProductIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoCatalogProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoCatalogProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the tile root, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.co_catalog_product_item_view, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoCatalogProductItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failed lookup. For example, if the name is found but the price is
    // missing, the message names co_fc_product_price and the icon is not searched.
    missingId: {
      id = R.id.co_fc_add_to_cart_button;
      // The result is cast to AddToCartButton on assignment; a different view type under this ID
      // throws ClassCastException.
      AddToCartButton coFcAddToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (coFcAddToCartButton == null) {
        break missingId;
      }

      id = R.id.co_fc_product_name;
      AppCompatTextView coFcProductName = ViewBindings.findChildViewById(rootView, id);
      if (coFcProductName == null) {
        break missingId;
      }

      id = R.id.co_fc_product_price;
      AppCompatTextView coFcProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (coFcProductPrice == null) {
        break missingId;
      }

      id = R.id.co_product_icon;
      ShapeableImageView coProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (coProductIcon == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a ConstraintLayout for the cast.
      return new CoCatalogProductItemViewBinding((ConstraintLayout) rootView, coFcAddToCartButton,
          coFcProductName, coFcProductPrice, coProductIcon);
    }
    // The numeric ID is resolved to its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
