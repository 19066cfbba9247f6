/*
 * Holds typed references to the views of the payment success layout: a confirm button, amount and
 * card texts, a message text and a success image, all inside a ConstraintLayout root. A caller
 * gets an instance from inflate, which inflates the layout and hands its root to bind, or by
 * calling bind on a view that is already inflated. bind finds each child by resource ID and throws
 * a NullPointerException naming the first ID it cannot find, so every public field is non-null
 * once construction succeeds.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import modern.payments.clientBle.R;

public final class ClientBleIncludeLayoutPaymentSuccessBinding implements ViewBinding {
    @NonNull
    public final MaterialButton clientBleCbilpsConfirmButton;
    @NonNull
    public final TextView clientBleCbilpsPaymentAmount;
    @NonNull
    public final ConstraintLayout clientBleCbilpsRoot;
    @NonNull
    public final TextView clientBleCbilpsTvCard;
    @NonNull
    public final TextView clientBleCbilpsTvMessage;
    @NonNull
    public final ImageView clientBleCbilpsfIvSuccess;
    /**
     * Same object as clientBleCbilpsRoot, and reachable from outside only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ClientBleIncludeLayoutPaymentSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton clientBleCbilpsConfirmButton, @NonNull TextView clientBleCbilpsPaymentAmount, @NonNull ConstraintLayout clientBleCbilpsRoot, @NonNull TextView clientBleCbilpsTvCard, @NonNull TextView clientBleCbilpsTvMessage, @NonNull ImageView clientBleCbilpsfIvSuccess) {
        this.rootView = rootView;
        this.clientBleCbilpsConfirmButton = clientBleCbilpsConfirmButton;
        this.clientBleCbilpsPaymentAmount = clientBleCbilpsPaymentAmount;
        this.clientBleCbilpsRoot = clientBleCbilpsRoot;
        this.clientBleCbilpsTvCard = clientBleCbilpsTvCard;
        this.clientBleCbilpsTvMessage = clientBleCbilpsTvMessage;
        this.clientBleCbilpsfIvSuccess = clientBleCbilpsfIvSuccess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClientBleIncludeLayoutPaymentSuccessBinding bind(@NonNull View v) {
        // id is set to each ID just before it is searched, so when a lookup returns null the
        // exception below reports that view. ViewBindings.findChildViewById searches only the
        // children beneath v, not v itself.
        int id = R.id.client_ble_cbilps_confirm_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(v, id);
        if (materialButton != null) {
            id = R.id.client_ble_cbilps_payment_amount;
            TextView textView = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView != null) {
                // The root itself fills the clientBleCbilpsRoot slot, so this cast has no null
                // check. A root that is not a ConstraintLayout throws ClassCastException here, not
                // the NullPointerException below.
                ConstraintLayout constraintLayout = (ConstraintLayout) v;
                id = R.id.client_ble_cbilps_tv_card;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(v, id);
                if (textView2 != null) {
                    id = R.id.client_ble_cbilps_tv_message;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(v, id);
                    if (textView3 != null) {
                        id = R.id.client_ble_cbilpsf_iv_success;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, id);
                        if (imageView != null) {
                            return new ClientBleIncludeLayoutPaymentSuccessBinding((ConstraintLayout) v, materialButton, textView, constraintLayout, textView2, textView3, imageView);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the numeric ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClientBleIncludeLayoutPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static ClientBleIncludeLayoutPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = R.layout.client_ble_include_layout_payment_success;
        // Passing parent lets the inflater build layout params for it, while false delays
        // attaching so that bind runs on the inflated root. If attachToParent is true and parent
        // is null, addView throws.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
