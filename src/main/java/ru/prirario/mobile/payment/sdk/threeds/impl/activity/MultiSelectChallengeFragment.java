/*
 * Shows one checkbox per entry of the challenge's select map and reports the keys of the checked
 * boxes as the challenge answer. bindViews hands the toolbar, branding, labels, submit button and
 * FAQ list to the base class and keeps only the checkbox container. initViews then builds key and
 * title lists from the map and adds a checkbox for each option. The checkBoxes list is the shared
 * state: it fixes the order used both by getChallengeDataEntry, which joins checked keys with
 * commas, and by getCheckboxesOrdered.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ults.listeners.ChallengeType;
import com.ults.listeners.challenges.MultiSelectChallenge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.BrandingView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ButtonView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.LabelView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ToolbarView;
import ru.prirario.mobile.payment.sdk.threeds.impl.widget.NonScrollableExpandableListView;
import ru.prirario.mobile.payment.sdk.threeds.spec.LabelCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization;

/**
 * Fragment to handle Multi Select (MultiSelectChallenge) scenario of 3DS 2.0 SDK.
 */
public class MultiSelectChallengeFragment extends BaseChallengeFragment implements MultiSelectChallenge {

    /**
     * Holds the checkboxes in the order they were added to the container; each checkbox carries
     * its option key as its tag.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private LinearLayout viewContainerSelect;

    /**
     * Inflates one checkbox, stores the option key in its tag and the visible title as its text,
     * tints it and applies label styling. It then appends the checkbox to both the list and the
     * container, so both stay in the same order.
     */
    private void addCheckBox(final LayoutInflater inflater, final String tag, final String title,
                             final LabelCustomization lblCustomization) {
        CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.simple_list_item_multiple_choice, null);
        checkBox.setText(title);
        checkBox.setTag(tag);

        // A minus sign before an attribute means that state is absent, so the first row matches
        // unchecked boxes and the second matches checked ones.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int primaryColor = getActivity().getBaseContext().getResources().getColor(R.color.rbs_color_primary);
        // Both states get the same color, so the box keeps the primary color whether it is checked
        // or not.
        int[] colors = new int[]{
                primaryColor,
                primaryColor
        };

        checkBox.setButtonTintList(new ColorStateList(states, colors));

        if (lblCustomization != null) {
            int fontSize = lblCustomization.getTextFontSize();
            lblCustomization.getTextFontName();
            // Color.parseColor throws IllegalArgumentException for an unparsable color string.
            int colorInt = Color.parseColor(lblCustomization.getTextColor());
            checkBox.setTextColor(colorInt);
            checkBox.setTextSize(fontSize);
        }
        checkBoxes.add(checkBox);
        // viewContainerSelect is assigned in bindViews, which must run before any checkbox is
        // added.
        viewContainerSelect.addView(checkBox);
    }

    /**
     * Turns the option map into key, title pairs in the map's iteration order. A null map gives an
     * empty list and therefore no checkboxes.
     */
    private List<Pair<String, String>> getFromSelectinfo(Map<String, String> info) {
        List<Pair<String, String>> result = new ArrayList<>();
        if (info != null) {
            for (String key : info.keySet()) {
                String title = info.get(key);
                Pair<String, String> item = new Pair<>(key, title);
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Keys and titles are taken from the same pair list, so index i in both lists refers to the
     * same option.
     */
    private List<String> getKeysFromItems(List<Pair<String, String>> items) {
        List<String> result = new ArrayList<>();
        for (Pair<String, String> item : items) {
            String key = item.first;
            result.add(key);
        }
        return result;
    }

    private List<String> getTitlesFromItems(List<Pair<String, String>> items) {
        List<String> result = new ArrayList<>();
        for (Pair<String, String> item : items) {
            String title = item.second;
            result.add(title);
        }
        return result;
    }

    /**
     * Creates an instance with specified ChallengeParcelable.
     *
     * @param challengeParcelable The ChallengeParcelable to provide UI component's data.
     * @return The MultiSelectChallengeFragment instance.
     */
    public static MultiSelectChallengeFragment newInstance(final ChallengeParcelable challengeParcelable) {
        MultiSelectChallengeFragment fragment = new MultiSelectChallengeFragment();
        Bundle bundle = new Bundle();
        // Fragment arguments are restored when the system recreates the fragment, so the model is
        // kept across recreation.
        bundle.putParcelable("ARG_CHALLENGE_PARCELABLE", challengeParcelable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_multi_select_challenge;
    }

    @Override
    protected void bindViews(final View rootView) {
        // Each view found here is passed to a base-class setter; the checkbox container is the
        // only view this class keeps itself.
        ToolbarView viewToolbar = rootView.findViewById(R.id.activity_multi_select_challenge_toolbar);
        setViewToolbar(viewToolbar);

        BrandingView viewBranding = rootView.findViewById(R.id.activity_multi_select_challenge_branding);
        setViewBranding(viewBranding);

        LabelView viewInfoHeader = rootView.findViewById(R.id.activity_multi_select_challenge_challengeInfoHeader);
        setViewInfoHeader(viewInfoHeader);

        LabelView viewInfoText = rootView.findViewById(R.id.activity_multi_select_challenge_challengeInfoText);
        setViewInfoText(viewInfoText);

        LabelView viewInfoLabel = rootView.findViewById(R.id.activity_multi_select_challenge_challengeInfoLabel);
        setViewInfoLabel(viewInfoLabel);

        ButtonView viewSubmit = rootView.findViewById(R.id.activity_multi_select_challenge_submit);
        setViewSubmit(viewSubmit);

        NonScrollableExpandableListView viewFaq = rootView.findViewById(R.id.activity_multi_select_challenge_faq);
        setViewFaq(viewFaq);

        viewContainerSelect = rootView.findViewById(R.id.activity_multi_select_challenge_select);
    }

    @Override
    protected void initViews() {
        // Base setup runs first; the checkboxes are built afterwards from the same model.
        super.initViews();
        final ChallengeParcelable challengeParcelable = getUiModel();
        if (challengeParcelable != null) {
            Map<String, String> info = challengeParcelable.getChallengeSelectInfo();
            List<Pair<String, String>> items = getFromSelectinfo(info);
            List<String> itemsTitle = getTitlesFromItems(items);
            List<String> itemsKey = getKeysFromItems(items);

            // Label customization is optional; without it the checkboxes keep their layout
            // styling.
            LabelCustomization lblCustomization = null;
            UiCustomization uiCustomization = getUiCustomization();
            if (uiCustomization != null) {
                lblCustomization = uiCustomization.getLabelCustomization();
            }
            // Emptied before rebuilding, so the list holds only the checkboxes created in this
            // pass.
            checkBoxes.clear();
            final LayoutInflater inflater = (LayoutInflater) requireActivity()
                    .getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Example: the map {"a":"Email","b":"SMS"} yields a checkbox titled Email tagged a and
            // one titled SMS tagged b.
            for (int i = 0, size = itemsKey.size(); i < size; i = i + 1) {
                String tag = itemsKey.get(i);
                String title = itemsTitle.get(i);
                addCheckBox(inflater, tag, title, lblCustomization);
            }
        }
    }

    @Override
    protected String getChallengeDataEntry() {
        // Collects the tags of checked boxes in list order, then joins them with commas. Example:
        // tags a, b and c with a and c checked give "a,c"; a single checked box gives just its
        // key; none checked gives an empty string.
        List<String> challengeDataEntries = new ArrayList<>();
        for (int i = 0, size = checkBoxes.size(); i < size; i++) {
            CheckBox checkBox = checkBoxes.get(i);
            if (checkBox.isChecked()) {
                String key = (String) checkBox.getTag();
                challengeDataEntries.add(key);
            }
        }
        int size = challengeDataEntries.size();
        if (size == 1) {
            return challengeDataEntries.get(0);
        } else if (size > 1) {
            StringBuilder resultString = new StringBuilder();
            String item = challengeDataEntries.get(0);
            resultString.append(item);
            for (int i = 1; i < size; i++) {
                item = challengeDataEntries.get(i);
                resultString.append(",").append(item);
            }
            return resultString.toString();
        } else {
            return "";
        }
    }

    // Implementation for com.ults.listeners.challenges.MultiSelectChallenge

    @Override
    public ChallengeType getChallengeType() {
        return ChallengeType.MULTI_SELECT;
    }

    @Override
    public Object[] getCheckboxesOrdered() {
        // Returns the CheckBox objects themselves, in display order, for the MultiSelectChallenge
        // interface.
        Object[] result = new Object[checkBoxes.size()];
        for (int i = 0; i < checkBoxes.size(); i++) {
            result[i] = checkBoxes.get(i);
        }
        return result;
    }
}
