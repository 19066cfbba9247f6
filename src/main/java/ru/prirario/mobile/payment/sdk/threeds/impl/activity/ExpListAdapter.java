/*
 * Feeds an ExpandableListView from a list of string pairs. Each pair becomes a group whose heading
 * is the first string and whose single child is the second string. Row views are inflated only
 * when no recycled view is offered, then styled from an optional LabelCustomization: heading
 * settings for groups, text settings for children.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.spec.LabelCustomization;

/**
 * Ids are plain positions. The groups list is kept by reference from the constructor argument, not
 * copied here.
 */
class ExpListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<Pair<String, String>> groups;
    private final LabelCustomization lblCustomization;

    ExpListAdapter(final Context context, final List<Pair<String, String>> orders,
                          final LabelCustomization lblCustomization) {
        this.context = context;
        groups = orders;
        this.lblCustomization = lblCustomization;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosititon) {
        // The child position is ignored because each group has exactly one child, the pair's
        // second string.
        return groups.get(groupPosition).second;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                             View convertView, final ViewGroup parent) {
        // Inflates only when the list offers no recycled view. The cast below requires the
        // child_view layout's root to be a TextView.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_view, null);
        }
        TextView textView = (TextView) convertView;
        textView.setText(groups.get(groupPosition).second);

        // Color.parseColor throws IllegalArgumentException if getTextColor is not a parsable color
        // string, so the customization must carry a valid color.
        if (lblCustomization != null) {
            int fontSize = lblCustomization.getTextFontSize();
            lblCustomization.getTextFontName();
            int colorInt = Color.parseColor(lblCustomization.getTextColor());
            textView.setTextColor(colorInt);
            textView.setTextSize(fontSize);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // There is always one child per group, so expanding a heading reveals its text.
        return 1;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        Pair<String, String> group = groups.get(groupPosition);
        return group;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             final ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_view, null);
        }
        TextView textView = (TextView) convertView;
        // Group rows show the pair's first string; the cast again needs the group_view root to be
        // a TextView.
        textView.setText(groups.get(groupPosition).first);

        // Styles like the child rows, but uses the heading size and heading color; an unparsable
        // color throws here as well.
        if (lblCustomization != null) {
            int fontSize = lblCustomization.getHeadingTextFontSize();
            lblCustomization.getHeadingTextFontName();
            int colorInt = Color.parseColor(lblCustomization.getHeadingTextColor());
            textView.setTextColor(colorInt);
            textView.setTextSize(fontSize);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Stable because getGroupId and getChildId return positions directly.
        return true;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

}
