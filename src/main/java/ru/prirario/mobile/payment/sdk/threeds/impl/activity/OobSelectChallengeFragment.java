/*
 * Shows the out-of-band challenge screen. Shared texts and the FAQ go through the base class,
 * while a continue button and an additional-info label are bound here. initViews fills those two
 * views from the model, wires the continue button to the base submit handler and, when isRefreshUI
 * is true, switches visibility to the refreshed layout. refreshUI reruns the base refresh and then
 * initViews. The challenge carries no entered data, so getChallengeDataEntry returns null.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.os.Bundle;
import android.view.View;

import com.ults.listeners.ChallengeType;
import com.ults.listeners.challenges.OutOfBandChallenge;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.BrandingView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ButtonView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.LabelView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ToolbarView;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.ViewUtils;
import ru.prirario.mobile.payment.sdk.threeds.impl.widget.NonScrollableExpandableListView;
import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonType;
import ru.prirario.mobile.payment.sdk.threeds.spec.LabelCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization;

/**
 * Fragment to handle Out of Band (OutOfBandChallenge) scenario of 3DS 2.0 SDK.
 */
public class OobSelectChallengeFragment extends BaseChallengeFragment implements OutOfBandChallenge {

    /**
     * Both fields are set in bindViews and used without null checks by initViews and
     * setUiCustomization, so bindViews must run first.
     */
    private ButtonView viewOobContinue;
    private LabelView viewChallengeAddInfo;

    /**
     * Creates an instance with specified ChallengeParcelable.
     *
     * @param challengeParcelable The ChallengeParcelable to provide UI component's data.
     * @return The OobSelectChallengeFragment instance.
     */
    public static OobSelectChallengeFragment newInstance(final ChallengeParcelable challengeParcelable) {
        OobSelectChallengeFragment fragment = new OobSelectChallengeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CHALLENGE_PARCELABLE", challengeParcelable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_oob_challenge;
    }

    @Override
    protected void bindViews(final View rootView) {
        // This method never binds the info label, submit or resend views, which is why initViews
        // null-checks them.
        ToolbarView viewToolbar = rootView.findViewById(R.id.activity_oob_challenge_toolbar);
        setViewToolbar(viewToolbar);

        BrandingView viewBranding = rootView.findViewById(R.id.activity_oob_challenge_branding);
        setViewBranding(viewBranding);

        LabelView viewInfoHeader = rootView.findViewById(R.id.activity_oob_challenge_challengeInfoHeader);
        setViewInfoHeader(viewInfoHeader);

        LabelView viewInfoText = rootView.findViewById(R.id.activity_oob_challenge_challengeInfoText);
        setViewInfoText(viewInfoText);

        NonScrollableExpandableListView viewFaq = rootView.findViewById(R.id.activity_oob_challenge_faq);
        setViewFaq(viewFaq);

        viewOobContinue = rootView.findViewById(R.id.activity_oob_challenge_continue);
        viewChallengeAddInfo = rootView.findViewById(R.id.activity_oob_challenge_challengeAddInfo);
    }

    @Override
    void initViews() {
        super.initViews();
        final ChallengeParcelable challengeParcelable = getUiModel();
        // Stays null when there is no model; in refresh mode that leaves the info text visible.
        String challengeAddInfo = null;
        if (challengeParcelable != null) {
            String oobContinueLabel = challengeParcelable.getOobContinueLabel();
            viewOobContinue.setText(oobContinueLabel);

            challengeAddInfo = challengeParcelable.getChallengeAddInfo();
            viewChallengeAddInfo.setText(challengeAddInfo);
        }

        // Continue goes through the same submit path as the base submit button.
        viewOobContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onClickSubmitButton();
            }
        });

        // In refresh mode the additional info is shown, and the info text is shown only when that
        // info is empty; the label, submit and resend views are hidden. Outside refresh mode the
        // additional info is hidden.
        if (isRefreshUI()) {
            ViewUtils.visible(viewChallengeAddInfo);
            if (getViewInfoText() != null) {
                if (StringUtils.isEmpty(challengeAddInfo)) {
                    ViewUtils.visible(getViewInfoText());
                } else {
                    ViewUtils.hide(getViewInfoText());
                }
            }
            if (getViewInfoLabel() != null) {
                ViewUtils.hide(getViewInfoLabel());
            }
            if (getViewSubmit() != null) {
                ViewUtils.hide(getViewSubmit());
            }
            if (getViewResend() != null) {
                ViewUtils.hide(getViewResend());
            }
        } else {
            ViewUtils.hide(viewChallengeAddInfo);
        }
    }

    @Override
    public void refreshUI() {
        // initViews runs again after the base refresh, so texts and visibility reflect the current
        // model and refresh state.
        super.refreshUI();
        initViews();
    }

    @Override
    protected void setUiCustomization() {
        // Base styling runs first. Then the CONTINUE button style and the label style for the
        // additional info are applied, each only when present.
        super.setUiCustomization();
        final UiCustomization uiCustomization = getUiCustomization();
        if (uiCustomization != null) {
            ButtonCustomization buttonCustomization = uiCustomization.getButtonCustomization(ButtonType.CONTINUE);
            if (buttonCustomization != null) {
                viewOobContinue.setButtonCustomization(buttonCustomization);
            }
            LabelCustomization labelCustomization = uiCustomization.getLabelCustomization();
            if (labelCustomization != null) {
                viewChallengeAddInfo.setLabelCustomization(labelCustomization);
            }
        }
    }

    // Implementation for com.ults.listeners.challenges.OutOfBandChallenge

    @Override
    public ChallengeType getChallengeType() {
        return ChallengeType.OUT_OF_BAND;
    }

    @Override
    protected String getChallengeDataEntry() {
        // Null means there is no entered value to send.
        return null;
    }
}
