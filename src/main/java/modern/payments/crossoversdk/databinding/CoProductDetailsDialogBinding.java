/*
 * Gives typed handles to the views of the product-details dialog layout. The static inflate
 * overloads build the view tree from R.layout.co_product_details_dialog and pass its root to bind.
 * bind looks up each required child by id in a fixed order and wraps the included loading layout
 * in its own CoIncludeLoadingBinding before it calls the private constructor. If any lookup fails,
 * bind stops and throws rather than returning a partial binding, so every public field of a
 * returned instance is non-null. getRoot hands back the top-level ConstraintLayout for the caller
 * to show.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

import modern.payments.crossoversdk.R;
import modern.payments.crossoversdk.presentation.view.PDAddToCartButton;

public final class CoProductDetailsDialogBinding implements ViewBinding {

    /**
     * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so binding
     * any other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coOdSwipeIndicator;

    @NonNull
    public final PDAddToCartButton coPdBtnAdd;

    @NonNull
    public final Group coPdContent;

    /**
     * This is not a plain view but the binding of an included layout. bind builds it from the view
     * found under co_pd_loading.
     */
    @NonNull
    public final CoIncludeLoadingBinding coPdLoading;

    @NonNull
    public final TextView coPdProductDescription;

    @NonNull
    public final ShapeableImageView coPdProductImg;

    @NonNull
    public final TextView coPdProductName;

    @NonNull
    public final TextView coPdProductSpecification;

    @NonNull
    public final ConstraintLayout coPdRoot;

    @NonNull
    public final ScrollView oPdDescriptionContainer;

    /**
     * Private so that instances only come from bind, after every view has been found.
     */
    private CoProductDetailsDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView coOdSwipeIndicator, @NonNull PDAddToCartButton coPdBtnAdd,
            @NonNull Group coPdContent, @NonNull CoIncludeLoadingBinding coPdLoading,
            @NonNull TextView coPdProductDescription, @NonNull ShapeableImageView coPdProductImg,
            @NonNull TextView coPdProductName, @NonNull TextView coPdProductSpecification,
            @NonNull ConstraintLayout coPdRoot, @NonNull ScrollView oPdDescriptionContainer) {
        this.rootView = rootView;
        this.coOdSwipeIndicator = coOdSwipeIndicator;
        this.coPdBtnAdd = coPdBtnAdd;
        this.coPdContent = coPdContent;
        this.coPdLoading = coPdLoading;
        this.coPdProductDescription = coPdProductDescription;
        this.coPdProductImg = coPdProductImg;
        this.coPdProductName = coPdProductName;
        this.coPdProductSpecification = coPdProductSpecification;
        this.coPdRoot = coPdRoot;
        this.oPdDescriptionContainer = oPdDescriptionContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoProductDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoProductDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets LayoutInflater build layout params suited to
        // parent without adding the view yet. The add, if asked for, happens next.
        View root = inflater.inflate(R.layout.co_product_details_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoProductDetailsDialogBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Each step sets it before the search so that, after a
        // break, it names the view that was not found.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the throw
        // below. Reaching its end means every view was found.
        missingId: {
            id = R.id.co_od_swipe_indicator;
            ImageView coOdSwipeIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coOdSwipeIndicator == null) {
                break missingId;
            }

            id = R.id.co_pd_btn_add;
            PDAddToCartButton coPdBtnAdd = (PDAddToCartButton) ViewBindings.findChildViewById(rootView, id);
            if (coPdBtnAdd == null) {
                break missingId;
            }

            id = R.id.co_pd_content;
            Group coPdContent = (Group) ViewBindings.findChildViewById(rootView, id);
            if (coPdContent == null) {
                break missingId;
            }

            id = R.id.co_pd_loading;
            // Kept as a plain View because the type of the included layout's root is left to
            // CoIncludeLoadingBinding.
            View coPdLoading = ViewBindings.findChildViewById(rootView, id);
            if (coPdLoading == null) {
                break missingId;
            }
            // This nested bind checks its own children and throws on its own if one of them is
            // missing.
            CoIncludeLoadingBinding binding_coPdLoading = CoIncludeLoadingBinding.bind(coPdLoading);

            id = R.id.co_pd_product_description;
            TextView coPdProductDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coPdProductDescription == null) {
                break missingId;
            }

            id = R.id.co_pd_product_img;
            ShapeableImageView coPdProductImg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (coPdProductImg == null) {
                break missingId;
            }

            id = R.id.co_pd_product_name;
            TextView coPdProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coPdProductName == null) {
                break missingId;
            }

            id = R.id.co_pd_product_specification;
            TextView coPdProductSpecification = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coPdProductSpecification == null) {
                break missingId;
            }

            id = R.id.co_pd_root;
            ConstraintLayout coPdRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (coPdRoot == null) {
                break missingId;
            }

            id = R.id.o_pd_description_container;
            ScrollView oPdDescriptionContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (oPdDescriptionContainer == null) {
                break missingId;
            }

            return new CoProductDetailsDialogBinding((ConstraintLayout) rootView,
                    coOdSwipeIndicator, coPdBtnAdd, coPdContent, binding_coPdLoading,
                    coPdProductDescription, coPdProductImg, coPdProductName,
                    coPdProductSpecification, coPdRoot, oPdDescriptionContainer);
        }
        // getResourceName turns the numeric id into a readable resource name for the message. For
        // example, if co_pd_btn_add is absent, the message ends in that name even when later ids
        // are also absent, because the lookups stop at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
