/*
 * Binds the views of the toll road payments layout to typed, final fields so callers reach them
 * without lookups. Both inflate methods create the layout and hand its root to bind. bind finds
 * each required child by id, wraps two included sub-layouts in their own bindings, and builds the
 * instance through the private constructor. The first missing child stops binding with a
 * NullPointerException that names its id.
 */
package ru.selranex.dgismobile.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.AppResources;

public final class FragmentTollRoadsPaymentsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind sets it to the same object as mainTollRoadsPaymentsLayout, so
   * these two fields hold one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final LinearLayout mainTollRoadsPaymentsLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Binding of an included sub-layout rather than a raw view; its own bind has already checked its
   * children by the time this field is set.
   */
  @NonNull
  public final TollRoadsResultPaymentBinding tollRoadsPaymentResult;

  @NonNull
  public final ImageButton tollRoadsPaymentsCloseButton;

  @NonNull
  public final ConstraintLayout tollRoadsPaymentsNavBarLayout;

  /**
   * Also a nested binding, built from the view found under the progress bar id.
   */
  @NonNull
  public final WebViewProgressBinding tollRoadsPaymentsProgressBar;

  /**
   * Private, so bind is the only way to get an instance; it receives views that have already been
   * found and null-checked, and only stores them.
   */
  private FragmentTollRoadsPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull View dragHandle,
      @NonNull LinearLayout mainTollRoadsPaymentsLayout, @NonNull TextView titleText,
      @NonNull TollRoadsResultPaymentBinding tollRoadsPaymentResult,
      @NonNull ImageButton tollRoadsPaymentsCloseButton,
      @NonNull ConstraintLayout tollRoadsPaymentsNavBarLayout,
      @NonNull WebViewProgressBinding tollRoadsPaymentsProgressBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dragHandle = dragHandle;
    this.mainTollRoadsPaymentsLayout = mainTollRoadsPaymentsLayout;
    this.titleText = titleText;
    this.tollRoadsPaymentResult = tollRoadsPaymentResult;
    this.tollRoadsPaymentsCloseButton = tollRoadsPaymentsCloseButton;
    this.tollRoadsPaymentsNavBarLayout = tollRoadsPaymentsNavBarLayout;
    this.tollRoadsPaymentsProgressBar = tollRoadsPaymentsProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTollRoadsPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTollRoadsPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, and the parent only supplies layout
    // params; this way the returned view is the layout root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(AppResources.layout.fragment_toll_roads_payments, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTollRoadsPaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.contentContainer;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // The root's own id cannot be found by findChildViewById, so the root is cast instead; a
      // layout whose root is not a LinearLayout throws ClassCastException here.
      LinearLayout mainTollRoadsPaymentsLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tollRoadsPaymentResult;
      View tollRoadsPaymentResult = ViewBindings.findChildViewById(rootView, id);
      if (tollRoadsPaymentResult == null) {
        break missingId;
      }
      // The nested bind checks the included layout's children and throws on the first one missing,
      // naming that child's id rather than this one.
      TollRoadsResultPaymentBinding binding_tollRoadsPaymentResult = TollRoadsResultPaymentBinding.bind(tollRoadsPaymentResult);

      id = AppResources.ViewIds.tollRoadsPaymentsCloseButton;
      ImageButton tollRoadsPaymentsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tollRoadsPaymentsCloseButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tollRoadsPaymentsNavBarLayout;
      ConstraintLayout tollRoadsPaymentsNavBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tollRoadsPaymentsNavBarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tollRoadsPaymentsProgressBar;
      View tollRoadsPaymentsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tollRoadsPaymentsProgressBar == null) {
        break missingId;
      }
      WebViewProgressBinding binding_tollRoadsPaymentsProgressBar = WebViewProgressBinding.bind(tollRoadsPaymentsProgressBar);

      // Reached only when every lookup above succeeded; the root is passed twice, as rootView and
      // as mainTollRoadsPaymentsLayout.
      return new FragmentTollRoadsPaymentsBinding((LinearLayout) rootView, contentContainer,
          dragHandle, mainTollRoadsPaymentsLayout, titleText, binding_tollRoadsPaymentResult,
          tollRoadsPaymentsCloseButton, tollRoadsPaymentsNavBarLayout,
          binding_tollRoadsPaymentsProgressBar);
    }
    // id holds the lookup that failed. For example, if titleText and the close button are both
    // absent, the checks run in order and the message names titleText. getResourceName turns the
    // int into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
