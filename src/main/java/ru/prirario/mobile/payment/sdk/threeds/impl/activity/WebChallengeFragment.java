/*
 * Shows an HTML challenge. The model's Base64 page is decoded and loaded into an SDK web view,
 * which calls back through challengeCodeEntered when the page yields a code. That callback stores
 * the code and triggers the base submit, and the stored code is also what challengeResendCode
 * passes on. refreshUI reruns initViews, which loads the refresh page instead of the first one
 * when the base fragment is in refresh mode and that page is non-empty.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.ults.listeners.ChallengeType;
import com.ults.listeners.challenges.WebChallenge;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.impl.ChallengeManager;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ToolbarView;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils;
import ru.prirario.mobile.payment.sdk.threeds.impl.widget.SDKWebView;

public class WebChallengeFragment extends BaseChallengeFragment implements WebChallenge, SDKWebView.IChallengeCodeInput {

    private SDKWebView viewBrowser;

    /**
     * Null until the web view reports a code, so getChallengeDataEntry and challengeResendCode can
     * pass null before then.
     */
    private String challengeDataEntry;

    private static final String BASE_URL = "same://url";

    private void loadDataToWebView(String ascHTML) {
        // Decoding uses the URL-safe Base64 alphabet, and a null input loads an empty page.
        String html = ascHTML != null ? new String(Base64.decode(ascHTML, Base64.URL_SAFE)) : "";
        viewBrowser.loadDataWithBaseURL(BASE_URL, html, "text/html", "utf-8", null);
    }

    public static WebChallengeFragment newInstance(ChallengeParcelable uiModel) {
        WebChallengeFragment fragment = new WebChallengeFragment();

        Bundle args = new Bundle();
        args.putParcelable("ARG_CHALLENGE_PARCELABLE", uiModel);
        fragment.setArguments(args);

        return fragment;
    }

    protected void bindViews(View rootView) {
        setViewToolbar((ToolbarView) rootView.findViewById(R.id.activity_web_challenge_toolbar));

        viewBrowser = (SDKWebView) rootView.findViewById(R.id.activity_web_challenge_browser);
    }

    @Override
    public void challengeCodeEntered(String value) {
        // The code is stored before onClickSubmitButton runs, so getChallengeDataEntry already
        // returns it during the submit.
        challengeDataEntry = value;
        onClickSubmitButton();
    }

    protected String getChallengeDataEntry() {
        return challengeDataEntry;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_web_challenge;

    }

    public ChallengeType getChallengeType() {
        return ChallengeType.HTML_UI;
    }

    public Object getWebView() {
        return viewBrowser;
    }

    protected void initViews() {
        super.initViews();
        // Set on every initViews call, refreshes included, so the code callback stays wired to
        // this fragment.
        viewBrowser.setChallengeCodeInput(this);
        ChallengeParcelable uiModel = getUiModel();
        if (uiModel != null) {
            String acsHTML = uiModel.getAcsHTML();
            if ((isRefreshUI() && StringUtils.isNotEmpty(uiModel.getAcsHTMLRefresh()))) {
                acsHTML = uiModel.getAcsHTMLRefresh();
            }

            loadDataToWebView(acsHTML);
        }
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        initViews();
    }

    @Override
    public void challengeResendCode() {
        ChallengeManager.getInstance().onResendClick(getChallengeDataEntry());
    }
}
