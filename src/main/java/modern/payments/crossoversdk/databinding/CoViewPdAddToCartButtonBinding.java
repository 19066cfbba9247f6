/*
 * Binds the product-details variant of the add-to-cart button layout into a host view. It looks up
 * the same ids as CoViewAddToCartButtonBinding for the add and remove views, the text and the
 * Group, but has no inner ConstraintLayout field. inflate attaches the layout to the given parent
 * and binds that parent, so getRoot returns it. bind throws with the name of the first id it
 * cannot find.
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
import androidx.constraintlayout.widget.Group;

import modern.payments.crossoversdk.R;

public final class CoViewPdAddToCartButtonBinding implements ViewBinding {

    /**
     * The host passed to inflate or bind, kept without a cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView coAddProductButton;

    @NonNull
    public final TextView coButtonText;

    @NonNull
    public final ImageView coRemoveProductButton;

    @NonNull
    public final Group productCountGroup;

    private CoViewPdAddToCartButtonBinding(@NonNull View rootView,
            @NonNull ImageView coAddProductButton, @NonNull TextView coButtonText,
            @NonNull ImageView coRemoveProductButton, @NonNull Group productCountGroup) {
        this.rootView = rootView;
        this.coAddProductButton = coAddProductButton;
        this.coButtonText = coButtonText;
        this.coRemoveProductButton = coRemoveProductButton;
        this.productCountGroup = productCountGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CoViewPdAddToCartButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guarded explicitly so a null parent fails with the message "parent" instead of inside
        // the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this call attaches the new views to it.
        inflater.inflate(R.layout.co_view_pd_add_to_cart_button, parent);
        // Binding parent means the lookups run over all of parent's children.
        return bind(parent);
    }

    @NonNull
    public static CoViewPdAddToCartButtonBinding bind(@NonNull View rootView) {
        // Holds the id under lookup so the throw can report it.
        int id;
        missingId: {
            id = R.id.co_add_product_button;
            ImageView coAddProductButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coAddProductButton == null) {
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

            return new CoViewPdAddToCartButtonBinding(rootView, coAddProductButton, coButtonText,
                    coRemoveProductButton, productCountGroup);
        }
        // Lookups stop at the first miss. For example, if both the add and remove views are
        // absent, only co_add_product_button is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
