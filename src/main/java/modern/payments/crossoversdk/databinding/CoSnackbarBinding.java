/*
 * Binds the snackbar content layout: a FrameLayout root holding a close ImageButton and a title
 * TextView. inflate builds the tree from R.layout.co_snackbar and hands its root to bind. bind
 * finds both children by id before constructing, or throws naming the first one missing, so no
 * instance exists with a null field.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import modern.payments.crossoversdk.R;

public final class CoSnackbarBinding implements ViewBinding {

    /**
     * bind casts the root it receives to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton coSnackbarClose;

    @NonNull
    public final TextView coSnackbarTitle;

    private CoSnackbarBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton coSnackbarClose, @NonNull TextView coSnackbarTitle) {
        this.rootView = rootView;
        this.coSnackbarClose = coSnackbarClose;
        this.coSnackbarTitle = coSnackbarTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoSnackbarBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.co_snackbar, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoSnackbarBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the throw below can name the id that failed.
        int id;
        missingId: {
            id = R.id.co_snackbar_close;
            ImageButton coSnackbarClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (coSnackbarClose == null) {
                break missingId;
            }

            id = R.id.co_snackbar_title;
            TextView coSnackbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coSnackbarTitle == null) {
                break missingId;
            }

            return new CoSnackbarBinding((FrameLayout) rootView, coSnackbarClose, coSnackbarTitle);
        }
        // If the close button is missing, the message names co_snackbar_close and the title is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
