/*
 * Binds the two-button dialog layout: an image, title and subtitle text views, and negative and
 * positive AppCompatButtons under a FrameLayout root. inflate builds the tree from
 * R.layout.co_two_buttons_dialog and gives the root to bind. bind fetches the five children by id
 * in a fixed order and constructs the binding only when all are found. A missing view ends the
 * lookups at once and raises a NullPointerException carrying that view's resource name.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import modern.payments.crossoversdk.R;

public final class CoTwoButtonsDialogBinding implements ViewBinding {

    /**
     * The view given to bind, cast to FrameLayout. getRoot returns it for the caller to show.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView coDialogImage;

    @NonNull
    public final AppCompatButton coDialogNegativeBtn;

    @NonNull
    public final AppCompatButton coDialogPositiveBtn;

    @NonNull
    public final TextView coDialogSubtitle;

    @NonNull
    public final TextView coDialogTitle;

    /**
     * Private. Its only caller is bind, after all five lookups succeed.
     */
    private CoTwoButtonsDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView coDialogImage, @NonNull AppCompatButton coDialogNegativeBtn,
            @NonNull AppCompatButton coDialogPositiveBtn, @NonNull TextView coDialogSubtitle,
            @NonNull TextView coDialogTitle) {
        this.rootView = rootView;
        this.coDialogImage = coDialogImage;
        this.coDialogNegativeBtn = coDialogNegativeBtn;
        this.coDialogPositiveBtn = coDialogPositiveBtn;
        this.coDialogSubtitle = coDialogSubtitle;
        this.coDialogTitle = coDialogTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoTwoButtonsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The caller adds getRoot to a container
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoTwoButtonsDialogBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Handing parent to the inflater with attach false gives the root layout params that match
        // parent. The add itself stays under the caller's control below.
        View root = inflater.inflate(R.layout.co_two_buttons_dialog, parent, false);
        if (attachToParent) {
            // If the flag is true and parent is null, addView fails with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoTwoButtonsDialogBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this labeled block skips the return and reaches the throw. id still
        // holds the value set just before the failed lookup.
        missingId: {
            id = R.id.co_dialog_image;
            ImageView coDialogImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coDialogImage == null) {
                break missingId;
            }

            id = R.id.co_dialog_negative_btn;
            AppCompatButton coDialogNegativeBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (coDialogNegativeBtn == null) {
                break missingId;
            }

            id = R.id.co_dialog_positive_btn;
            AppCompatButton coDialogPositiveBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (coDialogPositiveBtn == null) {
                break missingId;
            }

            id = R.id.co_dialog_subtitle;
            TextView coDialogSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coDialogSubtitle == null) {
                break missingId;
            }

            id = R.id.co_dialog_title;
            TextView coDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coDialogTitle == null) {
                break missingId;
            }

            return new CoTwoButtonsDialogBinding((FrameLayout) rootView, coDialogImage,
                    coDialogNegativeBtn, coDialogPositiveBtn, coDialogSubtitle, coDialogTitle);
        }
        // For example, a layout without co_dialog_subtitle yields a message ending in that id's
        // resource name, and co_dialog_title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
