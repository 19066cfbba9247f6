/*
 * Binds the co_fragment_my_order_list layout: an ErrorView, a RecyclerView and an included loading
 * layout wrapped in CoIncludeLoadingBinding. The inflate methods produce the root and pass it to
 * bind. bind checks the three ids in order and throws, naming the first one absent.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.ErrorView;

public final class CoFragmentMyOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView coFmyolError;

  @NonNull
  public final RecyclerView coFmyolList;

  /**
   * Nested binding for the included loading layout; its inner views are reached through this
   * object's fields.
   */
  @NonNull
  public final CoIncludeLoadingBinding coFmyolLoading;

  private CoFragmentMyOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView coFmyolError, @NonNull RecyclerView coFmyolList,
      @NonNull CoIncludeLoadingBinding coFmyolLoading) {
    this.rootView = rootView;
    this.coFmyolError = coFmyolError;
    this.coFmyolList = coFmyolList;
    this.coFmyolLoading = coFmyolLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentMyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentMyOrderListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout's own root view, which bind later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.co_fragment_my_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentMyOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If the list is present but the loading include is missing, the block exits with id equal to
    // R.id.co_fmyol_loading.
    missingId: {
      id = R.id.co_fmyol_error;
      ErrorView coFmyolError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (coFmyolError == null) {
        break missingId;
      }

      id = R.id.co_fmyol_list;
      RecyclerView coFmyolList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (coFmyolList == null) {
        break missingId;
      }

      id = R.id.co_fmyol_loading;
      // Looked up as a plain View because the included layout decides its root type.
      // CoIncludeLoadingBinding.bind then binds what lies inside it, so it must run after this
      // null check.
      View coFmyolLoading = ViewBindings.findChildViewById(rootView, id);
      if (coFmyolLoading == null) {
        break missingId;
      }
      CoIncludeLoadingBinding binding_coFmyolLoading = CoIncludeLoadingBinding.bind(coFmyolLoading);

      return new CoFragmentMyOrderListBinding((ConstraintLayout) rootView, coFmyolError, coFmyolList,
          binding_coFmyolLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
