/*
 * Gives typed handles to the four views of one recommendation item layout: an AddToCartButton, a
 * product icon, and name and price text views. inflate builds the tree from
 * R.layout.co_recommendation_item, and bind looks up each child by id under the root. bind throws
 * with the missing id's name if any child is absent, so a returned binding has all fields set.
 * Each call makes an independent instance tied to one inflated tree.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.AddToCartButton;

public final class CoRecommendationItemBinding implements ViewBinding {

    /**
     * The item's top-level view. bind casts whatever root it receives to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AddToCartButton coRiAddToCartButton;

    @NonNull
    public final ShapeableImageView coRiProductIcon;

    @NonNull
    public final AppCompatTextView coRiProductName;

    @NonNull
    public final AppCompatTextView coRiProductPrice;

    private CoRecommendationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AddToCartButton coRiAddToCartButton,
            @NonNull ShapeableImageView coRiProductIcon, @NonNull AppCompatTextView coRiProductName,
            @NonNull AppCompatTextView coRiProductPrice) {
        this.rootView = rootView;
        this.coRiAddToCartButton = coRiAddToCartButton;
        this.coRiProductIcon = coRiProductIcon;
        this.coRiProductName = coRiProductName;
        this.coRiProductPrice = coRiProductPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoRecommendationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params when inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoRecommendationItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the layout params taken from parent stay separate
        // from the attach decision below.
        View root = inflater.inflate(R.layout.co_recommendation_item, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoRecommendationItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path can report which id was not found.
        int id;
        missingId: {
            id = R.id.co_ri_add_to_cart_button;
            AddToCartButton coRiAddToCartButton = (AddToCartButton) ViewBindings.findChildViewById(rootView, id);
            if (coRiAddToCartButton == null) {
                break missingId;
            }

            id = R.id.co_ri_product_icon;
            ShapeableImageView coRiProductIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (coRiProductIcon == null) {
                break missingId;
            }

            id = R.id.co_ri_product_name;
            AppCompatTextView coRiProductName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (coRiProductName == null) {
                break missingId;
            }

            id = R.id.co_ri_product_price;
            AppCompatTextView coRiProductPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (coRiProductPrice == null) {
                break missingId;
            }

            return new CoRecommendationItemBinding((ConstraintLayout) rootView, coRiAddToCartButton,
                    coRiProductIcon, coRiProductName, coRiProductPrice);
        }
        // Lookups run in field order and stop at the first miss. If both name and price are
        // absent, only co_ri_product_name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
