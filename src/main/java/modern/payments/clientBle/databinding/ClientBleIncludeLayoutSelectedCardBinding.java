/*
 * Holds typed references to the views of the selected card layout: a dots mask view, card and
 * balance icons, an anchor image and a spacer, a subtitle and a DynamicTextView title, all under a
 * ConstraintLayout root. inflate creates the layout, attaching it if asked, and hands it to bind.
 * bind looks up each required child in a fixed order and throws as soon as one is absent. The root
 * is exposed twice, through getRoot and as clientBleEilscSelectedCard, and both are the same
 * object.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import modern.payments.clientBle.R;
import modern.payments.clientBle.presentation.view.DynamicTextView;
import modern.payments.clientBle.presentation.view.FloatingDotsMaskView;

public final class ClientBleIncludeLayoutSelectedCardBinding implements ViewBinding {
    @NonNull
    public final FloatingDotsMaskView clientBleCbfpmDotsMask;
    @NonNull
    public final ImageView clientBleCbilscIvCardIcon;
    @NonNull
    public final ImageView clientBleCbilscIvMoreCards;
    @NonNull
    public final ImageView clientBleCbilscIvShowBalance;
    @NonNull
    public final ImageView clientBleCbilscIvShowBalanceAnchor;
    @NonNull
    public final TextView clientBleCbilscTvSubtitle;
    @NonNull
    public final DynamicTextView clientBleCbilscTvTitle;
    @NonNull
    public final Space clientBleCbilscTvTitleAnchor;
    @NonNull
    public final ConstraintLayout clientBleEilscSelectedCard;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Arguments are stored as given. bind passes the root view as both rootView and
     * clientBleEilscSelectedCard.
     */
    private ClientBleIncludeLayoutSelectedCardBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingDotsMaskView clientBleCbfpmDotsMask, @NonNull ImageView clientBleCbilscIvCardIcon, @NonNull ImageView clientBleCbilscIvMoreCards, @NonNull ImageView clientBleCbilscIvShowBalance, @NonNull ImageView clientBleCbilscIvShowBalanceAnchor, @NonNull TextView clientBleCbilscTvSubtitle, @NonNull DynamicTextView clientBleCbilscTvTitle, @NonNull Space clientBleCbilscTvTitleAnchor, @NonNull ConstraintLayout clientBleEilscSelectedCard) {
        this.rootView = rootView;
        this.clientBleCbfpmDotsMask = clientBleCbfpmDotsMask;
        this.clientBleCbilscIvCardIcon = clientBleCbilscIvCardIcon;
        this.clientBleCbilscIvMoreCards = clientBleCbilscIvMoreCards;
        this.clientBleCbilscIvShowBalance = clientBleCbilscIvShowBalance;
        this.clientBleCbilscIvShowBalanceAnchor = clientBleCbilscIvShowBalanceAnchor;
        this.clientBleCbilscTvSubtitle = clientBleCbilscTvSubtitle;
        this.clientBleCbilscTvTitle = clientBleCbilscTvTitle;
        this.clientBleCbilscTvTitleAnchor = clientBleCbilscTvTitleAnchor;
        this.clientBleEilscSelectedCard = clientBleEilscSelectedCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClientBleIncludeLayoutSelectedCardBinding bind(@NonNull View v) {
        // Each lookup below overwrites id before it searches, so a failure message names the view
        // that was just searched for. findChildViewById searches only beneath v and returns null
        // when v is not a ViewGroup.
        int id = R.id.client_ble_cbfpm_dots_mask;
        FloatingDotsMaskView floatingDotsMaskView = (FloatingDotsMaskView) ViewBindings.findChildViewById(v, id);
        if (floatingDotsMaskView != null) {
            id = R.id.client_ble_cbilsc_iv_card_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, id);
            if (imageView != null) {
                id = R.id.client_ble_cbilsc_iv_more_cards;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(v, id);
                if (imageView2 != null) {
                    id = R.id.client_ble_cbilsc_iv_show_balance;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(v, id);
                    if (imageView3 != null) {
                        id = R.id.client_ble_cbilsc_iv_show_balance_anchor;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(v, id);
                        if (imageView4 != null) {
                            id = R.id.client_ble_cbilsc_tv_subtitle;
                            TextView textView = (TextView) ViewBindings.findChildViewById(v, id);
                            if (textView != null) {
                                id = R.id.client_ble_cbilsc_tv_title;
                                // The cast succeeds only if the view with this ID is a
                                // DynamicTextView or a subclass of it. Otherwise a
                                // ClassCastException is thrown, not the NullPointerException
                                // below.
                                DynamicTextView dynamicTextView = (DynamicTextView) ViewBindings.findChildViewById(v, id);
                                if (dynamicTextView != null) {
                                    id = R.id.client_ble_cbilsc_tv_title_anchor;
                                    // Space is the last child lookup. Once it succeeds, every
                                    // required child has been found and only the root cast below
                                    // remains.
                                    Space space = (Space) ViewBindings.findChildViewById(v, id);
                                    if (space != null) {
                                        // Not null-checked because v is the root itself. A root of
                                        // another type throws ClassCastException.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) v;
                                        return new ClientBleIncludeLayoutSelectedCardBinding((ConstraintLayout) v, floatingDotsMaskView, imageView, imageView2, imageView3, imageView4, textView, dynamicTextView, space, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported, because the nested checks stop at the first
        // null. Example: if the subtitle is absent, id holds client_ble_cbilsc_tv_subtitle and the
        // message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClientBleIncludeLayoutSelectedCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-specific layout params and is not
        // attached.
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static ClientBleIncludeLayoutSelectedCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = R.layout.client_ble_include_layout_selected_card;
        // Attaching is done by hand after inflation rather than passed through, so bind always
        // receives the layout's own root rather than parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
