/*
 * Binds the category button group layout, whose one required view is a ChipGroup. inflate attaches
 * the layout's views into the supplied parent and then binds parent, so getRoot returns that
 * parent rather than a new view. If the ChipGroup is absent, bind throws a NullPointerException
 * naming co_fc_category_button_container.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;

import modern.payments.crossoversdk.R;

public final class CoViewCategoryButtonGroupBinding implements ViewBinding {

    /**
     * Left as View with no cast, since it is the host the layout was inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ChipGroup coFcCategoryButtonContainer;

    private CoViewCategoryButtonGroupBinding(@NonNull View rootView,
            @NonNull ChipGroup coFcCategoryButtonContainer) {
        this.rootView = rootView;
        this.coFcCategoryButtonContainer = coFcCategoryButtonContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CoViewCategoryButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.co_view_category_button_group, parent);
        // parent is bound because the inflated views were added into it, and this binding has no
        // separate root for them.
        return bind(parent);
    }

    @NonNull
    public static CoViewCategoryButtonGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.co_fc_category_button_container;
            ChipGroup coFcCategoryButtonContainer = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (coFcCategoryButtonContainer == null) {
                break missingId;
            }

            return new CoViewCategoryButtonGroupBinding(rootView, coFcCategoryButtonContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
