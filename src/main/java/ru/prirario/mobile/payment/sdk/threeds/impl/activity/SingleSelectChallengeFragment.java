/*
 * Shows a single-choice challenge screen. It hands the toolbar, branding, info labels, submit
 * button and FAQ views to the base fragment, lists the options from the model's select info in a
 * list view, and reports the key of the checked option as the challenge answer. initViews builds
 * one list of key/title pairs and splits it into the titles shown by the adapter and the keys kept
 * in the keys field, so a list position maps to the key at the same index. selectObject checks a
 * position on the adapter, and getChallengeDataEntry turns the checked positions back into a key.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.os.Bundle;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.View;

import com.ults.listeners.ChallengeType;
import com.ults.listeners.challenges.SingleSelectChallenge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.BrandingView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ButtonView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.LabelView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ToolbarView;
import ru.prirario.mobile.payment.sdk.threeds.impl.widget.NonScrollableExpandableListView;
import ru.prirario.mobile.payment.sdk.threeds.impl.widget.NonScrollableListView;
import ru.prirario.mobile.payment.sdk.threeds.spec.LabelCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization;

public class SingleSelectChallengeFragment extends BaseChallengeFragment implements SingleSelectChallenge {

    /**
     * Created in initViews only when a UI model exists; it holds the checked-position state that
     * getChallengeDataEntry and selectObject both use.
     */
    private SingleSelectAdapter adapter;
    /**
     * Option keys in the same order as the titles handed to the adapter, so index i here is the
     * key for list row i.
     */
    private final List<String> keys = new ArrayList<>();
    private NonScrollableListView viewSelect;

    private void fillKeysFromItems(List<Pair<String, String>> items) {
        // Clearing first means a repeated initViews replaces the keys instead of appending a
        // second copy after the earlier option set.
        keys.clear();
        for (Pair<String, String> item : items) {
            keys.add(item.first);
        }
    }

    private List<String> getTitlesFromItems(List<Pair<String, String>> items) {
        List<String> values = new ArrayList<>();
        for (Pair<String, String> item : items) {
            values.add(item.second);
        }

        return values;
    }

    /**
     * Turns the select info map into pairs in the map's own iteration order, and a null map yields
     * an empty list and so an empty selection list. Example: a map with A to Apple and B to Banana
     * gives the pairs (A, Apple) and (B, Banana).
     */
    private List<Pair<String, String>> getFromSelectinfo(Map<String, String> selectInfo) {
        List<Pair<String, String>> pairs = new ArrayList<>();
        if (selectInfo != null) {
            for (String key : selectInfo.keySet()) {
                pairs.add(new Pair<>(key, selectInfo.get(key)));
            }
        }
        return pairs;
    }

    public static SingleSelectChallengeFragment newInstance(ChallengeParcelable uiModel) {
        SingleSelectChallengeFragment fragment = new SingleSelectChallengeFragment();

        Bundle args = new Bundle();
        args.putParcelable("ARG_CHALLENGE_PARCELABLE", uiModel);
        fragment.setArguments(args);

        return fragment;
    }

    protected void bindViews(View rootView) {
        setViewToolbar((ToolbarView) rootView.findViewById(R.id.activity_single_select_challenge_toolbar));
        setViewBranding((BrandingView) rootView.findViewById(R.id.activity_single_select_challenge_branding));
        setViewInfoHeader((LabelView) rootView.findViewById(R.id.activity_single_select_challenge_challengeInfoHeader));
        setViewInfoText((LabelView) rootView.findViewById(R.id.activity_single_select_challenge_challengeInfoText));
        setViewInfoLabel((LabelView) rootView.findViewById(R.id.activity_single_select_challenge_challengeInfoLabel));
        setViewSubmit((ButtonView) rootView.findViewById(R.id.activity_single_select_challenge_submit));
        setViewFaq((NonScrollableExpandableListView) rootView.findViewById(R.id.activity_single_select_challenge_faq));

        viewSelect = (NonScrollableListView) rootView.findViewById(R.id.activity_single_select_challenge_select);
    }

    @Override
    protected String getChallengeDataEntry() {
        String value = "";
        // If several positions are checked, the loop keeps the key of the last one, and with none
        // checked the result stays the empty string. Example: checked {0: false, 2: true} returns
        // keys.get(2).
        SparseBooleanArray checked = adapter.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                value = keys.get(checked.keyAt(i));
            }
        }

        return value;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_single_select_challenge;
    }

    public ChallengeType getChallengeType() {
        return ChallengeType.SINGLE_SELECT;
    }

    protected void initViews() {
        super.initViews();

        ChallengeParcelable uiModel = getUiModel();
        if (uiModel != null) {
            List<Pair<String, String>> options = getFromSelectinfo(uiModel.getChallengeSelectInfo());
            List<String> values = getTitlesFromItems(options);
            fillKeysFromItems(options);

            UiCustomization uiCustomization = getUiCustomization();
            LabelCustomization labelCustomization = null;
            if (uiCustomization != null) {
                labelCustomization = uiCustomization.getLabelCustomization();
            }

            // A null label customization is passed when the UI customization is absent or carries
            // none.
            adapter = new SingleSelectAdapter(requireActivity(), values, labelCustomization);
            viewSelect.setAdapter(adapter);
        }
    }

    @Override
    public void selectObject(int value) {
        adapter.setItemChecked(value, true);
    }

}
