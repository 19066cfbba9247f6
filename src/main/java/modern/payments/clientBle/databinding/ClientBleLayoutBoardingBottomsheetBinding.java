/*
 * Holds the views of a boarding bottom sheet: an action button, a close button, an image, title
 * and subtitle texts, and a nested swipe-indicator binding, all under a ConstraintLayout root.
 * inflate creates the layout and passes its root to bind. bind finds each child by ID in a fixed
 * order and throws on the first one that is missing. The indicator is found as a plain View and
 * then wrapped by ClientBleIncludeSwipeIndicatorBinding.bind, so this binding holds a second
 * binding object rather than the raw image view.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import modern.payments.clientBle.R;

public final class ClientBleLayoutBoardingBottomsheetBinding implements ViewBinding {
    @NonNull
    public final MaterialButton clientBleBrdngDialogBtn;
    @NonNull
    public final ImageButton clientBleBrdngDialogClose;
    @NonNull
    public final ImageView clientBleBrdngDialogIv;
    @NonNull
    public final TextView clientBleBrdngDialogTvSubtitle;
    @NonNull
    public final TextView clientBleBrdngDialogTvTitle;
    @NonNull
    public final ConstraintLayout clientBleCblbClContainer;
    /**
     * Nested binding. Its getRoot gives the AppCompatImageView found under
     * client_ble_include_indicator.
     */
    @NonNull
    public final ClientBleIncludeSwipeIndicatorBinding clientBleIncludeIndicator;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind passes the root view as both rootView and clientBleCblbClContainer, so these fields
     * refer to the same ConstraintLayout.
     */
    private ClientBleLayoutBoardingBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton clientBleBrdngDialogBtn, @NonNull ImageButton clientBleBrdngDialogClose, @NonNull ImageView clientBleBrdngDialogIv, @NonNull TextView clientBleBrdngDialogTvSubtitle, @NonNull TextView clientBleBrdngDialogTvTitle, @NonNull ConstraintLayout clientBleCblbClContainer, @NonNull ClientBleIncludeSwipeIndicatorBinding clientBleIncludeIndicator) {
        this.rootView = rootView;
        this.clientBleBrdngDialogBtn = clientBleBrdngDialogBtn;
        this.clientBleBrdngDialogClose = clientBleBrdngDialogClose;
        this.clientBleBrdngDialogIv = clientBleBrdngDialogIv;
        this.clientBleBrdngDialogTvSubtitle = clientBleBrdngDialogTvSubtitle;
        this.clientBleBrdngDialogTvTitle = clientBleBrdngDialogTvTitle;
        this.clientBleCblbClContainer = clientBleCblbClContainer;
        this.clientBleIncludeIndicator = clientBleIncludeIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClientBleLayoutBoardingBottomsheetBinding bind(@NonNull View v) {
        int id = R.id.client_ble_brdng_dialog_btn;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(v, id);
        if (materialButton != null) {
            id = R.id.client_ble_brdng_dialog_close;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(v, id);
            if (imageButton != null) {
                id = R.id.client_ble_brdng_dialog_iv;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, id);
                if (imageView != null) {
                    id = R.id.client_ble_brdng_dialog_tv_subtitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(v, id);
                    if (textView != null) {
                        id = R.id.client_ble_brdng_dialog_tv_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(v, id);
                        if (textView2 != null) {
                            // Taken from the root rather than looked up, so it has no null check
                            // and no id assignment. A root that is not a ConstraintLayout throws
                            // ClassCastException.
                            ConstraintLayout constraintLayout = (ConstraintLayout) v;
                            id = R.id.client_ble_include_indicator;
                            // Looked up without a type because the nested bind builds the typed
                            // wrapper, and its cast requires this view to be an
                            // AppCompatImageView.
                            View view = ViewBindings.findChildViewById(v, id);
                            if (view != null) {
                                return new ClientBleLayoutBoardingBottomsheetBinding((ConstraintLayout) v, materialButton, imageButton, imageView, textView, textView2, constraintLayout, ClientBleIncludeSwipeIndicatorBinding.bind(view));
                            }
                        }
                    }
                }
            }
        }
        // id still names the last ID that was tried. For example, it is
        // client_ble_brdng_dialog_close when the close button is missing, because the later
        // lookups never ran to overwrite it.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClientBleLayoutBoardingBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static ClientBleLayoutBoardingBottomsheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = R.layout.client_ble_layout_boarding_bottomsheet;
        // Attaching is delayed so that bind sees the sheet's own root. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
