/*
 * Binds a bottom sheet shell: a ConstraintLayout root, a FragmentContainerView that hosts content,
 * and a nested swipe-indicator binding. inflate creates the layout and passes its root to bind.
 * bind casts the root first, then requires the fragment container and the indicator, and wraps the
 * indicator with ClientBleIncludeSwipeIndicatorBinding.bind.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import modern.payments.clientBle.R;

public final class ClientBleLayoutBottomsheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clientBleCblbClContainer;
    @NonNull
    public final FragmentContainerView clientBleCblbFcvContainer;
    @NonNull
    public final ClientBleIncludeSwipeIndicatorBinding clientBleIncludeIndicator;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind passes the same object as rootView and clientBleCblbClContainer.
     */
    private ClientBleLayoutBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clientBleCblbClContainer, @NonNull FragmentContainerView clientBleCblbFcvContainer, @NonNull ClientBleIncludeSwipeIndicatorBinding clientBleIncludeIndicator) {
        this.rootView = rootView;
        this.clientBleCblbClContainer = clientBleCblbClContainer;
        this.clientBleCblbFcvContainer = clientBleCblbFcvContainer;
        this.clientBleIncludeIndicator = clientBleIncludeIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClientBleLayoutBottomsheetBinding bind(@NonNull View v) {
        // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
        // any missing-child error can be reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) v;
        int id = R.id.client_ble_cblb_fcv_container;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(v, id);
        if (fragmentContainerView != null) {
            id = R.id.client_ble_include_indicator;
            // The indicator's own type is checked only inside the nested bind, which casts it to
            // AppCompatImageView.
            View view = ViewBindings.findChildViewById(v, id);
            if (view != null) {
                return new ClientBleLayoutBottomsheetBinding((ConstraintLayout) v, constraintLayout, fragmentContainerView, ClientBleIncludeSwipeIndicatorBinding.bind(view));
            }
        }
        // The message names the fragment container ID or the indicator ID, whichever lookup
        // returned null first.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClientBleLayoutBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static ClientBleLayoutBottomsheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = R.layout.client_ble_layout_bottomsheet;
        // false keeps inflate returning the sheet's root, so bind can search its children. addView
        // then attaches it if requested, which needs a non-null parent.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
