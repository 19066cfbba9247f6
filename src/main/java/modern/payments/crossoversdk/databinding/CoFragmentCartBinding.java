/*
 * Binds the cart layout, a FrameLayout root holding an app-bar block with title, address, icon and
 * back button, and a LinearLayout container with a RecyclerView, a comment button and a pay
 * button, to final typed fields. Callers use inflate, which inflates the layout and forwards its
 * root to bind, or bind on a root they already have. bind checks the nine ids in a fixed order,
 * constructs the binding only when all are present, and otherwise throws a NullPointerException
 * naming the first missing one. A returned binding therefore never holds a null field.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.CommentButton;
import modern.payments.crossoversdk.presentation.view.MerchantLogoView;

public final class CoFragmentCartBinding implements ViewBinding {
  /**
   * The FrameLayout at the top of the layout, exposed through getRoot with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The app-bar container. Its title, address, icon and back button are bound as separate fields
   * looked up from the root, so callers need not search inside this view.
   */
  @NonNull
  public final ConstraintLayout coCartAppBar;

  @NonNull
  public final TextView coCartAppBarAddress;

  @NonNull
  public final ImageButton coCartAppBarBackButton;

  @NonNull
  public final MerchantLogoView coCartAppBarIcon;

  @NonNull
  public final TextView coCartAppBarTitle;

  @NonNull
  public final AppCompatButton coFcartBtnPay;

  @NonNull
  public final CommentButton coFcartComment;

  @NonNull
  public final RecyclerView coFcartList;

  /**
   * Bound separately from coFcartList, so the container and the list it holds can be handled
   * independently.
   */
  @NonNull
  public final LinearLayout coListContainer;

  /**
   * Private, so instances come only from bind, after all nine views are confirmed non-null.
   */
  private CoFragmentCartBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout coCartAppBar, @NonNull TextView coCartAppBarAddress,
      @NonNull ImageButton coCartAppBarBackButton, @NonNull MerchantLogoView coCartAppBarIcon,
      @NonNull TextView coCartAppBarTitle, @NonNull AppCompatButton coFcartBtnPay,
      @NonNull CommentButton coFcartComment, @NonNull RecyclerView coFcartList,
      @NonNull LinearLayout coListContainer) {
    this.rootView = rootView;
    this.coCartAppBar = coCartAppBar;
    this.coCartAppBarAddress = coCartAppBarAddress;
    this.coCartAppBarBackButton = coCartAppBarBackButton;
    this.coCartAppBarIcon = coCartAppBarIcon;
    this.coCartAppBarTitle = coCartAppBarTitle;
    this.coFcartBtnPay = coFcartBtnPay;
    this.coFcartComment = coFcartComment;
    this.coFcartList = coFcartList;
    this.coListContainer = coListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the root's layout_ attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated FrameLayout rather than the parent, while the
    // parent, if given, still shapes its layout params.
    View root = inflater.inflate(R.layout.co_fragment_cart, parent, false);
    // Attaching here rather than in the inflater keeps root pointing at the layout's own top view;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a FrameLayout root whose subtree contains all nine ids.
   */
  @NonNull
  public static CoFragmentCartBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies exactly which view was absent.
    int id;
    // Every break jumps past the return to the error lines below; the lookups after the failing
    // one never run.
    missingId: {
      id = R.id.co_cart_app_bar;
      // A view of a different class under this id throws ClassCastException here, before any
      // missing-view check applies.
      ConstraintLayout coCartAppBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coCartAppBar == null) {
        break missingId;
      }

      id = R.id.co_cart_app_bar_address;
      TextView coCartAppBarAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coCartAppBarAddress == null) {
        break missingId;
      }

      id = R.id.co_cart_app_bar_back_button;
      ImageButton coCartAppBarBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (coCartAppBarBackButton == null) {
        break missingId;
      }

      id = R.id.co_cart_app_bar_icon;
      MerchantLogoView coCartAppBarIcon = (MerchantLogoView) ViewBindings.findChildViewById(rootView, id);
      if (coCartAppBarIcon == null) {
        break missingId;
      }

      id = R.id.co_cart_app_bar_title;
      TextView coCartAppBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coCartAppBarTitle == null) {
        break missingId;
      }

      id = R.id.co_fcart_btn_pay;
      AppCompatButton coFcartBtnPay = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (coFcartBtnPay == null) {
        break missingId;
      }

      id = R.id.co_fcart_comment;
      CommentButton coFcartComment = (CommentButton) ViewBindings.findChildViewById(rootView, id);
      if (coFcartComment == null) {
        break missingId;
      }

      id = R.id.co_fcart_list;
      RecyclerView coFcartList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (coFcartList == null) {
        break missingId;
      }

      id = R.id.co_list_container;
      LinearLayout coListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coListContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the FrameLayout cast of the root comes last
      // and throws ClassCastException for any other root type.
      return new CoFragmentCartBinding((FrameLayout) rootView, coCartAppBar, coCartAppBarAddress,
          coCartAppBarBackButton, coCartAppBarIcon, coCartAppBarTitle, coFcartBtnPay, coFcartComment,
          coFcartList, coListContainer);
    }
    // Example: with co_fcart_btn_pay absent, the five app-bar lookups pass, the comment, list and
    // container lookups are skipped, and the message ends with the full resource name of
    // co_fcart_btn_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
