/*
 * Wraps a layout whose whole content is one AppCompatImageView, so the binding holds only the root
 * and exposes it through getRoot. The bottom sheet bindings call bind on the view they find under
 * their indicator ID.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import modern.payments.clientBle.R;

public final class ClientBleIncludeSwipeIndicatorBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView rootView;

    private ClientBleIncludeSwipeIndicatorBinding(@NonNull AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClientBleIncludeSwipeIndicatorBinding bind(@NonNull View v) {
        // No child lookups are needed. bind only checks for null and casts, so a view of another
        // type fails with ClassCastException.
        if (v != null) {
            return new ClientBleIncludeSwipeIndicatorBinding((AppCompatImageView) v);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ClientBleIncludeSwipeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static ClientBleIncludeSwipeIndicatorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = R.layout.client_ble_include_swipe_indicator;
        // false makes inflate return the image itself. Attaching happens afterwards, and only when
        // asked.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
