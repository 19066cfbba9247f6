/*
 * Binds a layout whose root is a single TextView that also serves as the title, so bind needs no
 * child search and never reports a missing ID. inflate builds the layout and passes its root
 * straight to bind.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import modern.payments.clientBle.R;

public final class ClientBleItemInsufficientBalanceHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView clientBleCbiibhTitle;
    /**
     * Same object as clientBleCbiibhTitle; both fields point to the one TextView.
     */
    @NonNull
    private final TextView rootView;

    private ClientBleItemInsufficientBalanceHeaderBinding(@NonNull TextView rootView, @NonNull TextView clientBleCbiibhTitle) {
        this.rootView = rootView;
        this.clientBleCbiibhTitle = clientBleCbiibhTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClientBleItemInsufficientBalanceHeaderBinding bind(@NonNull View v) {
        if (v != null) {
            TextView textView = (TextView) v;
            // Passed twice because the root is the title view itself, so both constructor slots
            // get the same reference.
            return new ClientBleItemInsufficientBalanceHeaderBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ClientBleItemInsufficientBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static ClientBleItemInsufficientBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = R.layout.client_ble_item_insufficient_balance_header;
        // parent is used here only for layout params. If attaching is requested, it happens
        // through addView below.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
