/*
 * Binds the add-to-cart button layout into a host view rather than into a root of its own. inflate
 * adds the layout's views straight into the given parent and then binds parent itself, so getRoot
 * returns that parent. bind looks up the add and remove image views, the text, an inner
 * ConstraintLayout and a Group beneath it. Any missing id stops bind with a NullPointerException
 * naming that id.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import modern.payments.crossoversdk.R;

public final class CoViewAddToCartButtonBinding implements ViewBinding {

    /**
     * Typed as plain View, with no cast in bind, because the root is whatever host the views were
     * inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView coAddProductButton;

    @NonNull
    public final ConstraintLayout coAddToCartRoot;

    @NonNull
    public final TextView coButtonText;

    @NonNull
    public final ImageView coRemoveProductButton;

    @NonNull
    public final Group productCountGroup;

    private CoViewAddToCartButtonBinding(@NonNull View rootView,
            @NonNull ImageView coAddProductButton, @NonNull ConstraintLayout coAddToCartRoot,
            @NonNull TextView coButtonText, @NonNull ImageView coRemoveProductButton,
            @NonNull Group productCountGroup) {
        this.rootView = rootView;
        this.coAddProductButton = coAddProductButton;
        this.coAddToCartRoot = coAddToCartRoot;
        this.coButtonText = coButtonText;
        this.coRemoveProductButton = coRemoveProductButton;
        this.productCountGroup = productCountGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A parent is required because the views are attached to it directly; no overload here
     * inflates without one.
     */
    @NonNull
    public static CoViewAddToCartButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly so a null parent fails with the message "parent" before any
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent when parent is non-null, so the views become
        // its children here.
        inflater.inflate(R.layout.co_view_add_to_cart_button, parent);
        // Binds parent, not the value inflate returns, so the lookups search among all of parent's
        // children, not only the new ones.
        return bind(parent);
    }

    @NonNull
    public static CoViewAddToCartButtonBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw can name the id that was not found.
        int id;
        missingId: {
            id = R.id.co_add_product_button;
            ImageView coAddProductButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coAddProductButton == null) {
                break missingId;
            }

            // This inner layout is found as a child and kept apart from rootView, which stays the
            // host passed in.
            id = R.id.co_add_to_cart_root;
            ConstraintLayout coAddToCartRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (coAddToCartRoot == null) {
                break missingId;
            }

            id = R.id.co_button_text;
            TextView coButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coButtonText == null) {
                break missingId;
            }

            id = R.id.co_remove_product_button;
            ImageView coRemoveProductButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coRemoveProductButton == null) {
                break missingId;
            }

            id = R.id.product_count_group;
            Group productCountGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (productCountGroup == null) {
                break missingId;
            }

            return new CoViewAddToCartButtonBinding(rootView, coAddProductButton, coAddToCartRoot,
                    coButtonText, coRemoveProductButton, productCountGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
