/*
 * Binds the co_my_order_list_item layout, whose root must be a ConstraintLayout, to fourteen typed
 * fields. These cover text views, a MerchantLogoView, a plain background View and the
 * ConstraintLayout helpers Barrier and Group. inflate inflates detached, attaches to the parent
 * only on request, and passes the root to bind. bind looks up all fourteen IDs in field order and
 * stops at the first missing one with a NullPointerException naming it; otherwise it builds a
 * holder of final references to the found views.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.MerchantLogoView;

public final class CoMyOrderListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, but bind looks it up like any other child, so the
   * layout must give it this ID.
   */
  @NonNull
  public final Barrier coMyoliBarrierBottom;

  @NonNull
  public final LinearLayout coMyoliDateContainer;

  @NonNull
  public final TextView coMyoliLocalId;

  @NonNull
  public final MerchantLogoView coMyoliLogo;

  @NonNull
  public final TextView coMyoliPointAddress;

  @NonNull
  public final TextView coMyoliPointName;

  /**
   * The Group helper is required by bind just like the visible children; a layout without it fails
   * at this ID.
   */
  @NonNull
  public final Group coMyoliReceipt;

  /**
   * Declared as plain View, so bind applies no cast and accepts any view class with this ID.
   */
  @NonNull
  public final View coMyoliReceiptCodeBg;

  @NonNull
  public final TextView coMyoliReceiptCodeLabel;

  @NonNull
  public final TextView coMyoliReceiptCodeValue;

  @NonNull
  public final TextView coMyoliStatus;

  @NonNull
  public final TextView coMyoliStatusDelimiter;

  @NonNull
  public final TextView coMyoliTime;

  @NonNull
  public final TextView coMyoliTotalAmount;

  private CoMyOrderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier coMyoliBarrierBottom, @NonNull LinearLayout coMyoliDateContainer,
      @NonNull TextView coMyoliLocalId, @NonNull MerchantLogoView coMyoliLogo,
      @NonNull TextView coMyoliPointAddress, @NonNull TextView coMyoliPointName,
      @NonNull Group coMyoliReceipt, @NonNull View coMyoliReceiptCodeBg,
      @NonNull TextView coMyoliReceiptCodeLabel, @NonNull TextView coMyoliReceiptCodeValue,
      @NonNull TextView coMyoliStatus, @NonNull TextView coMyoliStatusDelimiter,
      @NonNull TextView coMyoliTime, @NonNull TextView coMyoliTotalAmount) {
    this.rootView = rootView;
    this.coMyoliBarrierBottom = coMyoliBarrierBottom;
    this.coMyoliDateContainer = coMyoliDateContainer;
    this.coMyoliLocalId = coMyoliLocalId;
    this.coMyoliLogo = coMyoliLogo;
    this.coMyoliPointAddress = coMyoliPointAddress;
    this.coMyoliPointName = coMyoliPointName;
    this.coMyoliReceipt = coMyoliReceipt;
    this.coMyoliReceiptCodeBg = coMyoliReceiptCodeBg;
    this.coMyoliReceiptCodeLabel = coMyoliReceiptCodeLabel;
    this.coMyoliReceiptCodeValue = coMyoliReceiptCodeValue;
    this.coMyoliStatus = coMyoliStatus;
    this.coMyoliStatusDelimiter = coMyoliStatusDelimiter;
    this.coMyoliTime = coMyoliTime;
    this.coMyoliTotalAmount = coMyoliTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoMyOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Example: inflate(inflater) passes null
   * and false, so nothing is attached and the detached root is bound.
   */
  @NonNull
  public static CoMyOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.co_my_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoMyOrderListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.co_myoli_barrier_bottom;
      Barrier coMyoliBarrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliBarrierBottom == null) {
        break missingId;
      }

      id = R.id.co_myoli_date_container;
      LinearLayout coMyoliDateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliDateContainer == null) {
        break missingId;
      }

      id = R.id.co_myoli_local_id;
      TextView coMyoliLocalId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliLocalId == null) {
        break missingId;
      }

      id = R.id.co_myoli_logo;
      // Must be the custom MerchantLogoView class; a different view under this ID fails at the
      // cast with ClassCastException, not with the missing-ID message.
      MerchantLogoView coMyoliLogo = (MerchantLogoView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliLogo == null) {
        break missingId;
      }

      id = R.id.co_myoli_point_address;
      TextView coMyoliPointAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliPointAddress == null) {
        break missingId;
      }

      id = R.id.co_myoli_point_name;
      TextView coMyoliPointName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliPointName == null) {
        break missingId;
      }

      id = R.id.co_myoli_receipt;
      Group coMyoliReceipt = (Group) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliReceipt == null) {
        break missingId;
      }

      id = R.id.co_myoli_receipt_code_bg;
      // No cast here, matching the plain View field type.
      View coMyoliReceiptCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (coMyoliReceiptCodeBg == null) {
        break missingId;
      }

      id = R.id.co_myoli_receipt_code_label;
      TextView coMyoliReceiptCodeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliReceiptCodeLabel == null) {
        break missingId;
      }

      id = R.id.co_myoli_receipt_code_value;
      TextView coMyoliReceiptCodeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliReceiptCodeValue == null) {
        break missingId;
      }

      id = R.id.co_myoli_status;
      TextView coMyoliStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliStatus == null) {
        break missingId;
      }

      id = R.id.co_myoli_status_delimiter;
      TextView coMyoliStatusDelimiter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliStatusDelimiter == null) {
        break missingId;
      }

      id = R.id.co_myoli_time;
      TextView coMyoliTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliTime == null) {
        break missingId;
      }

      id = R.id.co_myoli_total_amount;
      TextView coMyoliTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coMyoliTotalAmount == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups pass, so a root of the wrong class surfaces as
      // ClassCastException rather than the missing-ID message.
      return new CoMyOrderListItemBinding((ConstraintLayout) rootView, coMyoliBarrierBottom,
          coMyoliDateContainer, coMyoliLocalId, coMyoliLogo, coMyoliPointAddress, coMyoliPointName,
          coMyoliReceipt, coMyoliReceiptCodeBg, coMyoliReceiptCodeLabel, coMyoliReceiptCodeValue,
          coMyoliStatus, coMyoliStatusDelimiter, coMyoliTime, coMyoliTotalAmount);
    }
    // Example: if co_myoli_receipt_code_bg is the first absent ID, the seven lookups before it
    // succeed, id still holds R.id.co_myoli_receipt_code_bg, and the message ends with
    // id/co_myoli_receipt_code_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
