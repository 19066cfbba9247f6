package modern.payments.crossoversdk.databinding;

import C5.a_2;

import L7.m_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import modern.payments.crossoversdk.AppResources;

/**
 * Follows the same pattern as CoViewAddToCartButtonBinding and uses the same view IDs, except that
 * it does not require co_add_to_cart_root.
 */
public final class CoViewPdAddToCartButtonBinding implements a_2 {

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
        // This explicit check is needed because @NonNull is not enforced. A null parent throws
        // with the message "parent" before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent, so repeated calls on one parent add duplicates.
        inflater.inflate(AppResources.layout.co_view_pd_add_to_cart_button, parent);
        return bind(parent);
    }

    @NonNull
    public static CoViewPdAddToCartButtonBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error names the first missing view, checked in field
        // order.
        int id;
        missingId: {
            id = AppResources.ViewIds.co_add_product_button;
            ImageView coAddProductButton = (ImageView) m_2.m(rootView, id);
            if (coAddProductButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.co_button_text;
            TextView coButtonText = (TextView) m_2.m(rootView, id);
            if (coButtonText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.co_remove_product_button;
            ImageView coRemoveProductButton = (ImageView) m_2.m(rootView, id);
            if (coRemoveProductButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.product_count_group;
            Group productCountGroup = (Group) m_2.m(rootView, id);
            if (productCountGroup == null) {
                break missingId;
            }

            return new CoViewPdAddToCartButtonBinding(rootView, coAddProductButton, coButtonText,
                    coRemoveProductButton, productCountGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
