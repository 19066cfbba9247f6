/*
 * Lists the options as radio rows and keeps their checked state itself in a SparseBooleanArray
 * rather than relying on the list view. Clicking a row records it as checked through
 * setItemChecked, and getCheckedItemPositions exposes that state to callers.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import java.util.List;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.spec.LabelCustomization;

final class SingleSelectAdapter extends ArrayAdapter<String> {
    private final LabelCustomization lblCustomization;
    /**
     * Maps a position to its checked flag; a position that was never stored reads as unchecked.
     */
    private SparseBooleanArray checkedItemPositions;

    SingleSelectAdapter(final Context context, final List<String> items,
                        final LabelCustomization lblCustomization) {
        super(context, R.layout.simple_list_item_single_choice,
                android.R.id.text1, items);
        this.lblCustomization = lblCustomization;
        checkedItemPositions = new SparseBooleanArray(items.size());
    }

    public SparseBooleanArray getCheckedItemPositions() {
        return checkedItemPositions;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // super.getView binds the string to android.R.id.text1; the cast requires the row layout's
        // root to be a RadioButton.
        final RadioButton view = (RadioButton) super.getView(position, convertView, parent);
        if (lblCustomization != null) {
            int fontSize = lblCustomization.getTextFontSize();
            lblCustomization.getTextFontName();
            int colorInt = Color.parseColor(lblCustomization.getTextColor());
            view.setTextColor(colorInt);
            view.setTextSize(fontSize);
        }

        // Recycled rows carry stale state, so the checked flag is reset from the array on every
        // bind.
        boolean checked = checkedItemPositions.get(position, false);
        view.setChecked(checked);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                setItemChecked(position, true);
            }
        });
        return view;
    }

    /**
     * Writes false for positions from 0 up to the array's current entry count, then stores the
     * given flag for the position. notifyDataSetInvalidated makes the list rebind its rows, so
     * getView redraws each radio.
     */
    public void setItemChecked(final int position, final boolean checked) {
        for (int i = 0; i < checkedItemPositions.size(); ++i) {
            checkedItemPositions.put(i, false);
        }
        checkedItemPositions.put(position, checked);
        notifyDataSetInvalidated();
    }
}
