/*
 * Builds a SearchTemplate. Text the user types is forwarded to the ActionListener, and the result
 * list comes from the JSON Items array. create wires up the search callback, the hint, the initial
 * text and the action strip, and adds the list only when not loading. Each result row gets a
 * title, an optional icon, a text line that combines distance and text, and a click that reports
 * the item's Id and Item.
 */
package ru.selranex.car.templates;

import android.text.SpannableString;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;
import androidx.car.app.model.SearchTemplate;
import androidx.car.app.model.Template;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.selranex.logging.Log;

public class Search implements TemplateCreator {
    private static final String TAG = "Grym/Car/T/Search";
    public static String ID = "Search";

    @Override
    public String templateName() {
        return ID;
    }

    private ItemList createItems(CarContext context, String id, JSONObject obj, ActionListener alistener) {
        ItemList.Builder lbuilder = new ItemList.Builder();

        lbuilder.setOnItemsVisibilityChangedListener(
                (startIndex, endIndex) -> alistener.itemsVisible(id, startIndex, endIndex));

        JSONArray array = obj.optJSONArray("Items");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject aobj = array.optJSONObject(i);
                Row row = createRow(context, id, aobj, alistener);
                if (row != null) {
                    lbuilder.addItem(row);
                }
            }
        }
        String message = obj.optString("NoItemsMessage");
        lbuilder.setNoItemsMessage(message);

        return lbuilder.build();
    }

    /**
     * Exceptions while building a row are logged and yield null, which createItems skips.
     */
    private Row createRow(CarContext context, String id, JSONObject obj, ActionListener alistener) {
        try {
            Row.Builder builder = new Row.Builder()
                    .setTitle(obj.optString("Title"));
            CarIcon icon = IconFactory.get(context, obj.optString("Icon"));
            if (icon != null) {
                builder.setImage(icon);
            }
            CharSequence text = getRowText(obj);
            // getRowText returns an empty string when there is no distance and no Text; such rows
            // get no text line.
            if (text.length() > 0) {
                builder.addText(text);
            }
            String item_id = obj.optString("Id");
            String item = obj.optString("Item");
            builder.setOnClickListener(() -> alistener.clicked(id, item_id, item));
            return builder.build();
        } catch (Throwable e) {
            Log.e(TAG, "createRow exception: ", e);
        }
        return null;
    }

    /**
     * An absent Distance defaults to -1, and any negative value returns the plain Text unchanged.
     * Otherwise the line starts with one space that carries the distance span, followed by " • "
     * and the text when present. A distance with text "Cafe" gives "  • Cafe"; a distance alone
     * gives " ".
     */
    private static CharSequence getRowText(JSONObject obj) {
        String text = obj.optString("Text");
        double distance = obj.optDouble("Distance", -1);
        if (distance < 0) {
            return text;
        }
        // The leading space is replaced by the distance span
        StringBuilder line = new StringBuilder();
        line.append(' ');
        if (!text.isEmpty()) {
            line.append(' ').append('•').append(' ').append(text);
        }
        SpannableString builder = new SpannableString(line);
        builder.setSpan(Helper.getDistanceSpan(distance), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public Template create(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        // Submitted and changed text both go through clicked, told apart by the action names
        // "SearchSubmitted" and "SearchTextChanged", with the search text as payload.
        SearchTemplate.SearchCallback listener = new SearchTemplate.SearchCallback() {
            @Override
            public void onSearchSubmitted(@NonNull String searchTerm) {
                alistener.clicked(id, "SearchSubmitted", searchTerm);
            }

            @Override
            public void onSearchTextChanged(@NonNull String s) {
                alistener.clicked(id, "SearchTextChanged", s);
            }
        };
        boolean isLoading = obj.optBoolean("IsLoading");
        Action backAction = (obj.optBoolean("BackButton") ? Action.BACK : Action.APP_ICON);

        SearchTemplate.Builder builder = new SearchTemplate.Builder(listener)
                .setHeaderAction(backAction)
                .setShowKeyboardByDefault(true)
                .setSearchHint(obj.optString("SearchPlaceholder"))
                .setLoading(isLoading);

        String initialText = obj.optString("InitialSearchText");
        // Initial text is set only when it is non-empty; otherwise the search field starts blank.
        if (initialText != null && !initialText.isEmpty()) {
            builder.setInitialSearchText(initialText);
        }

        // Unlike the navigation templates, this screen has no map strip and no level check; a
        // single strip is always used.
        ActionStrip stripSmall = ActionFactory.getStrip(context, alistener, obj);
        if (stripSmall != null) {
            builder.setActionStrip(stripSmall);
        }

        if (!isLoading) {
            builder.setItemList(createItems(context, id, obj, alistener));
        }

        return builder.build();
    }
}
