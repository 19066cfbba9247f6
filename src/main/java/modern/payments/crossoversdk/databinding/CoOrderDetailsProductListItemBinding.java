/*
 * Binds one product row of the order details list to four typed fields: amount, amount details,
 * description and picture. inflate builds the row and passes its root to bind. bind checks each id
 * in turn and throws with the first missing one's resource name, or returns a binding whose fields
 * are all non-null.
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

public final class CoOrderDetailsProductListItemBinding implements ViewBinding {
/**
 * Top view returned by getRoot(). bind casts to ConstraintLayout, so the row's top element must be
 * that type.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView coOdProductAmount;

@NonNull
public final TextView coOdProductAmountDetails;

@NonNull
public final TextView coOdProductDescription;

/**
 * Material ShapeableImageView, so the picture can be clipped to a shape set in the layout or in
 * code.
 */
@NonNull
public final ShapeableImageView coOdProductPicture;

private CoOrderDetailsProductListItemBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView coOdProductAmount, @NonNull TextView coOdProductAmountDetails,
                                             @NonNull TextView coOdProductDescription, @NonNull ShapeableImageView coOdProductPicture) {
    this.rootView = rootView;
    this.coOdProductAmount = coOdProductAmount;
    this.coOdProductAmountDetails = coOdProductAmountDetails;
    this.coOdProductDescription = coOdProductDescription;
    this.coOdProductPicture = coOdProductPicture;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static CoOrderDetailsProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CoOrderDetailsProductListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row's own root as the returned view while a non-null parent
    // still supplies layout params. Attachment is done by hand below, and a null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.co_order_details_product_list_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CoOrderDetailsProductListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId:
    {
        // Checked in field order. With description and picture both absent, only description is
        // named in the exception.
        id = R.id.co_od_product_amount;
        TextView coOdProductAmount = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdProductAmount == null) {
            break missingId;
        }

        id = R.id.co_od_product_amount_details;
        TextView coOdProductAmountDetails = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdProductAmountDetails == null) {
            break missingId;
        }

        id = R.id.co_od_product_description;
        TextView coOdProductDescription = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coOdProductDescription == null) {
            break missingId;
        }

        id = R.id.co_od_product_picture;
        ShapeableImageView coOdProductPicture = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id));
        if (coOdProductPicture == null) {
            break missingId;
        }

        // Built only after all four views were found.
        return new CoOrderDetailsProductListItemBinding((ConstraintLayout) rootView, coOdProductAmount,
                coOdProductAmountDetails, coOdProductDescription, coOdProductPicture);
    }
    // Runs only after a break. The full resource name of the id that failed is put into the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
