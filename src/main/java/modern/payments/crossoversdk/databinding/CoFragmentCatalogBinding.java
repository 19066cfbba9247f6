/*
 * Binds the views of the co_fragment_catalog layout to typed public fields, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up thirteen children by id in a fixed order, casts each to its expected type and hands them to
 * the private constructor. The loading area is an included layout, wrapped in its own
 * CoIncludeLoadingBinding. An instance holds only final references, and getRoot returns the
 * ConstraintLayout that bind received.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.CategoryButtonViewGroup;
import modern.payments.crossoversdk.presentation.view.ErrorView;
import modern.payments.crossoversdk.presentation.view.MerchantLogoView;

public final class CoFragmentCatalogBinding implements ViewBinding {
  /**
   * Filled from bind's argument after a cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton coBtnCart;

  @NonNull
  public final FloatingActionButton coFab;

  @NonNull
  public final AppBarLayout coFcAppBarLayout;

  @NonNull
  public final CategoryButtonViewGroup coFcCategoryButtonViewGroup;

  @NonNull
  public final ErrorView coFcError;

  @NonNull
  public final CoordinatorLayout coFcHeader;

  /**
   * Nested binding for the included loading layout, so its inner views are reached through this
   * object's fields rather than this class's.
   */
  @NonNull
  public final CoIncludeLoadingBinding coFcLoading;

  @NonNull
  public final AppCompatTextView coFcMerchantAddress;

  @NonNull
  public final MerchantLogoView coFcMerchantIcon;

  @NonNull
  public final AppCompatTextView coFcMerchantName;

  @NonNull
  public final RecyclerView coFcRecommendations;

  @NonNull
  public final TextView coFcRecommendationsShowAll;

  @NonNull
  public final RecyclerView coFcRecycler;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private CoFragmentCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton coBtnCart, @NonNull FloatingActionButton coFab,
      @NonNull AppBarLayout coFcAppBarLayout,
      @NonNull CategoryButtonViewGroup coFcCategoryButtonViewGroup, @NonNull ErrorView coFcError,
      @NonNull CoordinatorLayout coFcHeader, @NonNull CoIncludeLoadingBinding coFcLoading,
      @NonNull AppCompatTextView coFcMerchantAddress, @NonNull MerchantLogoView coFcMerchantIcon,
      @NonNull AppCompatTextView coFcMerchantName, @NonNull RecyclerView coFcRecommendations,
      @NonNull TextView coFcRecommendationsShowAll, @NonNull RecyclerView coFcRecycler) {
    this.rootView = rootView;
    this.coBtnCart = coBtnCart;
    this.coFab = coFab;
    this.coFcAppBarLayout = coFcAppBarLayout;
    this.coFcCategoryButtonViewGroup = coFcCategoryButtonViewGroup;
    this.coFcError = coFcError;
    this.coFcHeader = coFcHeader;
    this.coFcLoading = coFcLoading;
    this.coFcMerchantAddress = coFcMerchantAddress;
    this.coFcMerchantIcon = coFcMerchantIcon;
    this.coFcMerchantName = coFcMerchantName;
    this.coFcRecommendations = coFcRecommendations;
    this.coFcRecommendationsShowAll = coFcRecommendationsShowAll;
    this.coFcRecycler = coFcRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params for the
   * root's layout attributes.
   */
  @NonNull
  public static CoFragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout root comes back for bind rather than the
    // parent; parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.co_fragment_catalog, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if co_btn_cart is found but co_fab is not, id equals R.id.co_fab and no
    // later view is searched. Only the first missing view in this order is reported, even when
    // several are absent. A view found under an id but of a different class throws
    // ClassCastException at its cast instead.
    missingId: {
      id = R.id.co_btn_cart;
      AppCompatButton coBtnCart = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (coBtnCart == null) {
        break missingId;
      }

      id = R.id.co_fab;
      FloatingActionButton coFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (coFab == null) {
        break missingId;
      }

      id = R.id.co_fc_appBarLayout;
      AppBarLayout coFcAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (coFcAppBarLayout == null) {
        break missingId;
      }

      id = R.id.co_fc_category_button_view_group;
      CategoryButtonViewGroup coFcCategoryButtonViewGroup = (CategoryButtonViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (coFcCategoryButtonViewGroup == null) {
        break missingId;
      }

      id = R.id.co_fc_error;
      ErrorView coFcError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (coFcError == null) {
        break missingId;
      }

      id = R.id.co_fc_header;
      CoordinatorLayout coFcHeader = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coFcHeader == null) {
        break missingId;
      }

      id = R.id.co_fc_loading;
      // Fetched as a plain View because the included layout decides its root type;
      // CoIncludeLoadingBinding.bind runs only after this null check, so it never receives null.
      View coFcLoading = ViewBindings.findChildViewById(rootView, id);
      if (coFcLoading == null) {
        break missingId;
      }
      CoIncludeLoadingBinding binding_coFcLoading = CoIncludeLoadingBinding.bind(coFcLoading);

      id = R.id.co_fc_merchant_address;
      AppCompatTextView coFcMerchantAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coFcMerchantAddress == null) {
        break missingId;
      }

      id = R.id.co_fc_merchant_icon;
      MerchantLogoView coFcMerchantIcon = (MerchantLogoView) ViewBindings.findChildViewById(rootView, id);
      if (coFcMerchantIcon == null) {
        break missingId;
      }

      id = R.id.co_fc_merchant_name;
      AppCompatTextView coFcMerchantName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coFcMerchantName == null) {
        break missingId;
      }

      id = R.id.co_fc_recommendations;
      RecyclerView coFcRecommendations = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (coFcRecommendations == null) {
        break missingId;
      }

      id = R.id.co_fc_recommendations_show_all;
      TextView coFcRecommendationsShowAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coFcRecommendationsShowAll == null) {
        break missingId;
      }

      id = R.id.co_fc_recycler;
      RecyclerView coFcRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (coFcRecycler == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast happens here, so a root that
      // is not a ConstraintLayout fails only after every child is found.
      return new CoFragmentCatalogBinding((ConstraintLayout) rootView, coBtnCart, coFab,
          coFcAppBarLayout, coFcCategoryButtonViewGroup, coFcError, coFcHeader, binding_coFcLoading,
          coFcMerchantAddress, coFcMerchantIcon, coFcMerchantName, coFcRecommendations,
          coFcRecommendationsShowAll, coFcRecycler);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // co_fab yields a message ending in :id/co_fab. It throws Resources.NotFoundException if the
    // id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
