/*
 * Binds the card-selection header layout, whose root is a LinearLayoutCompat holding a single
 * AppCompatTextView. inflate builds the tree from R.layout.co_rv_item_card_selection_header, and
 * bind fetches the text view by id. bind throws with the view's resource name if it is absent, so
 * a returned binding always has coRvicshText set.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import modern.payments.crossoversdk.R;

public final class CoRvItemCardSelectionHeaderBinding implements ViewBinding {

    /**
     * bind casts the given root to LinearLayoutCompat, so binding a view of another type fails
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView coRvicshText;

    private CoRvItemCardSelectionHeaderBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView coRvicshText) {
        this.rootView = rootView;
        this.coRvicshText = coRvicshText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CoRvItemCardSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoRvItemCardSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. The add to parent happens below and needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.co_rv_item_card_selection_header, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoRvItemCardSelectionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The only way out of this block without returning is the break on a missing view, which
        // leads to the throw.
        missingId: {
            id = R.id.co_rvicsh_text;
            AppCompatTextView coRvicshText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (coRvicshText == null) {
                break missingId;
            }

            return new CoRvItemCardSelectionHeaderBinding((LinearLayoutCompat) rootView,
                    coRvicshText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
