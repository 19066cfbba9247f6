/*
 * Shows a free-text challenge screen. bindViews hands the toolbar, branding, info labels, submit
 * and resend buttons and FAQ to the base fragment and keeps the text box for itself. The text in
 * the box is the challenge answer returned by getChallengeDataEntry, and typeTextChallengeValue
 * lets a caller fill the box as if the user had typed it. setUiCustomization adds the text box
 * styling on top of the base styling.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.os.Bundle;
import android.view.View;

import com.ults.listeners.ChallengeType;
import com.ults.listeners.challenges.TextChallenge;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.BrandingView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ButtonView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.LabelView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.TextBoxView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ToolbarView;
import ru.prirario.mobile.payment.sdk.threeds.impl.widget.NonScrollableExpandableListView;
import ru.prirario.mobile.payment.sdk.threeds.spec.TextBoxCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization;

public class TextChallengeFragment extends BaseChallengeFragment implements TextChallenge {

    private TextBoxView viewDataEntry;

    /**
     * Packs the model into the arguments under the same key string that the single-select and web
     * factories also use.
     */
    public static TextChallengeFragment newInstance(ChallengeParcelable uiModel) {
        TextChallengeFragment fragment = new TextChallengeFragment();

        Bundle args = new Bundle();
        args.putParcelable("ARG_CHALLENGE_PARCELABLE", uiModel);
        fragment.setArguments(args);

        return fragment;
    }

    private void onTypeText(String text) {
        viewDataEntry.setText(text);
    }

    protected void bindViews(View rootView) {
        setViewToolbar((ToolbarView) rootView.findViewById(R.id.activity_text_challenge_toolbar));
        setViewBranding((BrandingView) rootView.findViewById(R.id.activity_text_challenge_branding));
        setViewInfoHeader((LabelView) rootView.findViewById(R.id.activity_text_challenge_challengeInfoHeader));
        setViewInfoText((LabelView) rootView.findViewById(R.id.activity_text_challenge_challengeInfoText));
        setViewInfoLabel((LabelView) rootView.findViewById(R.id.activity_text_challenge_challengeInfoLabel));
        // Kept in this fragment rather than passed to the base fragment, because
        // getChallengeDataEntry, setUiCustomization and onTypeText all read it.
        viewDataEntry = rootView.findViewById(R.id.activity_text_challenge_dataEntry);
        setViewSubmit((ButtonView) rootView.findViewById(R.id.activity_text_challenge_submit));
        setViewResend((ButtonView) rootView.findViewById(R.id.activity_text_challenge_resend));
        setViewFaq((NonScrollableExpandableListView) rootView.findViewById(R.id.activity_text_challenge_faq));
    }

    @Override
    protected String getChallengeDataEntry() {
        // A null text is reported as the empty string, so this answer is never null.
        CharSequence sequence = viewDataEntry.getText();
        return sequence != null ? sequence.toString() : "";
    }

    protected int getLayoutResId() {
        return R.layout.fragment_text_challenge;
    }

    public ChallengeType getChallengeType() {
        return ChallengeType.SINGLE_TEXT_INPUT;
    }

    @Override
    protected void setUiCustomization() {
        // Base styling runs first. The text box styling is applied only when both the UI
        // customization and its text box part are non-null; otherwise the box keeps its layout
        // look.
        super.setUiCustomization();

        UiCustomization uiCustomization = getUiCustomization();
        if (uiCustomization != null) {
            TextBoxCustomization customization = uiCustomization.getTextBoxCustomization();
            if (customization != null) {
                viewDataEntry.setTextBoxCustomization(customization);
            }
        }
    }

    @Override
    public void typeTextChallengeValue(String value) {
        onTypeText(value);
    }

}
