/*
 * Binds a layout whose root is the custom CatalogProductItemView, with no other bound views.
 * inflate creates that root and bind only null-checks and casts it, so the binding is just a typed
 * handle returned by getRoot.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.pager.products.CatalogProductItemView;

public final class CoCatalogProductListItemViewBinding implements ViewBinding {
  @NonNull
  private final CatalogProductItemView rootView;

  private CoCatalogProductListItemViewBinding(@NonNull CatalogProductItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CatalogProductItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoCatalogProductListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoCatalogProductListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.co_catalog_product_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoCatalogProductListItemViewBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, naming the parameter, even if the @NonNull annotation is
    // ignored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CatalogProductItemView.
    return new CoCatalogProductListItemViewBinding((CatalogProductItemView) rootView);
  }
}
