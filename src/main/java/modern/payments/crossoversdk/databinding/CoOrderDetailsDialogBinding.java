/*
 * Binds the order details dialog layout to typed fields: amount and currency, verification code,
 * order date, issuer, payer, merchant logo and name, the product list, and a nested loading block.
 * inflate builds the tree and passes its root to bind. bind looks up each required id in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name. The
 * loading include gets its own binding object, so callers reach its views through coOdLoading
 * rather than through direct fields here. Groups, label/value pairs and the inner
 * ConstraintLayouts are all held side by side, letting callers toggle whole sections or set single
 * texts.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.MerchantLogoView;

public final class CoOrderDetailsDialogBinding implements ViewBinding {
/**
 * Top view returned by getRoot(). It is a LinearLayout, which is separate from coOdRoot, the
 * ConstraintLayout found inside it.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final AppCompatTextView coOdAmount;

/**
 * Held as a plain View, so bind accepts any view type with this id and needs no cast.
 */
@NonNull
public final View coOdCodeBg;

@NonNull
public final TextView coOdCodeLabel;

@NonNull
public final Space coOdCodeLabelBelowSpace;

@NonNull
public final TextView coOdCodeValue;

/**
 * ConstraintLayout Group: changing its visibility changes the visibility of every view it
 * references. The other Group fields below work the same way for their sections.
 */
@NonNull
public final Group coOdContent;

@NonNull
public final AppCompatTextView coOdCurrencySign;

@NonNull
public final ConstraintLayout coOdDetails;

/**
 * Binding for the included loading layout, not a View. Its root and inner views are reached
 * through this object.
 */
@NonNull
public final CoIncludeLoadingBinding coOdLoading;

@NonNull
public final Group coOdOrderDateTime;

@NonNull
public final TextView coOdOrderDateTimeLabel;

@NonNull
public final TextView coOdOrderDateTimeValue;

@NonNull
public final Group coOdOrderIssued;

@NonNull
public final TextView coOdOrderIssuedLabel;

@NonNull
public final TextView coOdOrderIssuedValue;

@NonNull
public final Group coOdOrderPaidBy;

@NonNull
public final TextView coOdOrderPaidByLabel;

@NonNull
public final TextView coOdOrderPaidByValue;

@NonNull
public final MerchantLogoView coOdPointLogo;

@NonNull
public final TextView coOdPointName;

@NonNull
public final RecyclerView coOdProductsRecycler;

@NonNull
public final TextView coOdProductsRecyclerError;

/**
 * Inner ConstraintLayout with id co_od_root. It is not the same object as rootView or getRoot().
 */
@NonNull
public final ConstraintLayout coOdRoot;

@NonNull
public final ImageView coOdSwipeIndicator;

@NonNull
public final Group coOdVerificationCode;

/**
 * Private, so every instance comes from bind with all twenty-six arguments already checked for
 * null.
 */
private CoOrderDetailsDialogBinding(@NonNull LinearLayout rootView,
                                    @NonNull AppCompatTextView coOdAmount, @NonNull View coOdCodeBg, @NonNull TextView coOdCodeLabel,
                                    @NonNull Space coOdCodeLabelBelowSpace, @NonNull TextView coOdCodeValue,
                                    @NonNull Group coOdContent, @NonNull AppCompatTextView coOdCurrencySign,
                                    @NonNull ConstraintLayout coOdDetails, @NonNull CoIncludeLoadingBinding coOdLoading,
                                    @NonNull Group coOdOrderDateTime, @NonNull TextView coOdOrderDateTimeLabel,
                                    @NonNull TextView coOdOrderDateTimeValue, @NonNull Group coOdOrderIssued,
                                    @NonNull TextView coOdOrderIssuedLabel, @NonNull TextView coOdOrderIssuedValue,
                                    @NonNull Group coOdOrderPaidBy, @NonNull TextView coOdOrderPaidByLabel,
                                    @NonNull TextView coOdOrderPaidByValue, @NonNull MerchantLogoView coOdPointLogo,
                                    @NonNull TextView coOdPointName, @NonNull RecyclerView coOdProductsRecycler,
                                    @NonNull TextView coOdProductsRecyclerError, @NonNull ConstraintLayout coOdRoot,
                                    @NonNull ImageView coOdSwipeIndicator, @NonNull Group coOdVerificationCode) {
    this.rootView = rootView;
    this.coOdAmount = coOdAmount;
    this.coOdCodeBg = coOdCodeBg;
    this.coOdCodeLabel = coOdCodeLabel;
    this.coOdCodeLabelBelowSpace = coOdCodeLabelBelowSpace;
    this.coOdCodeValue = coOdCodeValue;
    this.coOdContent = coOdContent;
    this.coOdCurrencySign = coOdCurrencySign;
    this.coOdDetails = coOdDetails;
    this.coOdLoading = coOdLoading;
    this.coOdOrderDateTime = coOdOrderDateTime;
    this.coOdOrderDateTimeLabel = coOdOrderDateTimeLabel;
    this.coOdOrderDateTimeValue = coOdOrderDateTimeValue;
    this.coOdOrderIssued = coOdOrderIssued;
    this.coOdOrderIssuedLabel = coOdOrderIssuedLabel;
    this.coOdOrderIssuedValue = coOdOrderIssuedValue;
    this.coOdOrderPaidBy = coOdOrderPaidBy;
    this.coOdOrderPaidByLabel = coOdOrderPaidByLabel;
    this.coOdOrderPaidByValue = coOdOrderPaidByValue;
    this.coOdPointLogo = coOdPointLogo;
    this.coOdPointName = coOdPointName;
    this.coOdProductsRecycler = coOdProductsRecycler;
    this.coOdProductsRecyclerError = coOdProductsRecyclerError;
    this.coOdRoot = coOdRoot;
    this.coOdSwipeIndicator = coOdSwipeIndicator;
    this.coOdVerificationCode = coOdVerificationCode;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static CoOrderDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
}

@NonNull
public static CoOrderDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the dialog's own root is what reaches bind. When the caller
    // asks for attachment, the view is added explicitly below instead.
    View root = inflater.inflate(R.layout.co_order_details_dialog, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CoOrderDetailsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId:
    {
        // Lookups run in field order. When several ids are absent, only the first in this sequence
        // is named in the exception.
        id = R.id.co_od_amount;
        AppCompatTextView coOdAmount = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdAmount == null) {
            break missingId;
        }

        id = R.id.co_od_code_bg;
        // Found without a cast because the field type is View.
        View coOdCodeBg = ViewBindings.findChildViewById(rootView, id);
        if (coOdCodeBg == null) {
            break missingId;
        }

        id = R.id.co_od_code_label;
        TextView coOdCodeLabel = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdCodeLabel == null) {
            break missingId;
        }

        id = R.id.co_od_code_label_below_space;
        Space coOdCodeLabelBelowSpace = ((Space) ViewBindings.findChildViewById(rootView, id));
        if (coOdCodeLabelBelowSpace == null) {
            break missingId;
        }

        id = R.id.co_od_code_value;
        TextView coOdCodeValue = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdCodeValue == null) {
            break missingId;
        }

        id = R.id.co_od_content;
        Group coOdContent = ((Group) ViewBindings.findChildViewById(rootView, id));
        if (coOdContent == null) {
            break missingId;
        }

        id = R.id.co_od_currency_sign;
        AppCompatTextView coOdCurrencySign = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdCurrencySign == null) {
            break missingId;
        }

        id = R.id.co_od_details;
        ConstraintLayout coOdDetails = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
        if (coOdDetails == null) {
            break missingId;
        }

        id = R.id.co_od_loading;
        // The include's root is found here as a plain View and then bound on the next line. That
        // binding is built before any later id in this block is checked.
        View coOdLoading = ViewBindings.findChildViewById(rootView, id);
        if (coOdLoading == null) {
            break missingId;
        }
        CoIncludeLoadingBinding binding_coOdLoading = CoIncludeLoadingBinding.bind(coOdLoading);

        id = R.id.co_od_order_date_time;
        Group coOdOrderDateTime = ((Group) ViewBindings.findChildViewById(rootView, id));
        if (coOdOrderDateTime == null) {
            break missingId;
        }

        id = R.id.co_od_order_date_time_label;
        TextView coOdOrderDateTimeLabel = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdOrderDateTimeLabel == null) {
            break missingId;
        }

        id = R.id.co_od_order_date_time_value;
        TextView coOdOrderDateTimeValue = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdOrderDateTimeValue == null) {
            break missingId;
        }

        id = R.id.co_od_order_issued;
        Group coOdOrderIssued = ((Group) ViewBindings.findChildViewById(rootView, id));
        if (coOdOrderIssued == null) {
            break missingId;
        }

        id = R.id.co_od_order_issued_label;
        TextView coOdOrderIssuedLabel = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdOrderIssuedLabel == null) {
            break missingId;
        }

        id = R.id.co_od_order_issued_value;
        TextView coOdOrderIssuedValue = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdOrderIssuedValue == null) {
            break missingId;
        }

        id = R.id.co_od_order_paid_by;
        Group coOdOrderPaidBy = ((Group) ViewBindings.findChildViewById(rootView, id));
        if (coOdOrderPaidBy == null) {
            break missingId;
        }

        id = R.id.co_od_order_paid_by_label;
        TextView coOdOrderPaidByLabel = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdOrderPaidByLabel == null) {
            break missingId;
        }

        id = R.id.co_od_order_paid_by_value;
        TextView coOdOrderPaidByValue = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdOrderPaidByValue == null) {
            break missingId;
        }

        id = R.id.co_od_point_logo;
        // Cast to the SDK's own MerchantLogoView, so the layout must declare that class for this
        // id or a ClassCastException follows.
        MerchantLogoView coOdPointLogo = ((MerchantLogoView) ViewBindings.findChildViewById(rootView, id));
        if (coOdPointLogo == null) {
            break missingId;
        }

        id = R.id.co_od_point_name;
        TextView coOdPointName = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdPointName == null) {
            break missingId;
        }

        id = R.id.co_od_products_recycler;
        // The product list; its item rows use CoOrderDetailsProductListItemBinding's layout only
        // if an adapter inflates them, which is not done here.
        RecyclerView coOdProductsRecycler = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
        if (coOdProductsRecycler == null) {
            break missingId;
        }

        id = R.id.co_od_products_recycler_error;
        TextView coOdProductsRecyclerError = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdProductsRecyclerError == null) {
            break missingId;
        }

        id = R.id.co_od_root;
        ConstraintLayout coOdRoot = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
        if (coOdRoot == null) {
            break missingId;
        }

        id = R.id.co_od_swipe_indicator;
        ImageView coOdSwipeIndicator = ((ImageView) ViewBindings.findChildViewById(rootView, id));
        if (coOdSwipeIndicator == null) {
            break missingId;
        }

        id = R.id.co_od_verification_code;
        Group coOdVerificationCode = ((Group) ViewBindings.findChildViewById(rootView, id));
        if (coOdVerificationCode == null) {
            break missingId;
        }

        // Reached only after all twenty-six lookups succeed. rootView is cast to LinearLayout, so
        // the layout's top element must be one.
        return new CoOrderDetailsDialogBinding((LinearLayout) rootView, coOdAmount, coOdCodeBg,
                coOdCodeLabel, coOdCodeLabelBelowSpace, coOdCodeValue, coOdContent, coOdCurrencySign,
                coOdDetails, binding_coOdLoading, coOdOrderDateTime, coOdOrderDateTimeLabel,
                coOdOrderDateTimeValue, coOdOrderIssued, coOdOrderIssuedLabel, coOdOrderIssuedValue,
                coOdOrderPaidBy, coOdOrderPaidByLabel, coOdOrderPaidByValue, coOdPointLogo,
                coOdPointName, coOdProductsRecycler, coOdProductsRecyclerError, coOdRoot,
                coOdSwipeIndicator, coOdVerificationCode);
    }
    // id still holds the last id assigned before the break, so the message names the view that
    // failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
