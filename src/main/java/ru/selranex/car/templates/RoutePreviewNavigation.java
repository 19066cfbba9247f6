/*
 * Builds a RoutePreviewNavigationTemplate from JSON that describes alternative routes. create sets
 * the header, the loading flag and the action strips as the place list screens do. When not
 * loading, it adds a selectable list of route rows and a navigate button. Each route row is only a
 * title line of duration and distance spans. Selecting a row or pressing navigate is reported to
 * the ActionListener under the screen id.
 */
package ru.selranex.car.templates;

import android.text.SpannableString;
import android.text.Spanned;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.selranex.car.CarService;
import ru.selranex.logging.Log;

public class RoutePreviewNavigation implements TemplateCreator {
    private static final String TAG = "Grym/Car/T/RPreview";
    static public String ID = "RoutePreviewNavigation";

    @Override
    public String templateName() {
        return ID;
    }

    /**
     * The five-character template "  •  " gets the duration span on index 0 and the distance span
     * on index 4, with a spaced bullet between them. Both values come from optDouble, so missing
     * keys give NaN.
     */
    private static Row createRow(JSONObject obj) {
        try {
            Row.Builder builder = new Row.Builder();
            // First and last characters are replaced by the duration and distance spans
            SpannableString line = new SpannableString("  •  ");
            line.setSpan(Helper.getDurationSpan(obj.optDouble("Duration")), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            line.setSpan(Helper.getDistanceSpan(obj.optDouble("Distance")), line.length() - 1, line.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setTitle(line);
            return builder.build();
        } catch (Throwable e) {
            Log.e(TAG, "createRow exception: ", e);
        }
        return null;
    }

    private static ItemList createItems(String id, JSONObject obj, ActionListener alistener) throws JSONException {
        ItemList.Builder builder = new ItemList.Builder();

        builder.setOnItemsVisibilityChangedListener(
                (startIndex, endIndex) -> alistener.itemsVisible(id, startIndex, endIndex));

        JSONArray array = obj.optJSONArray("Items");
        if (array != null && array.length() > 0) {
            // The selection listener and selected index are set only when routes exist. A
            // selection is reported as the action "Item" with the index as a decimal string, e.g.
            // "2" for the third route.
            builder.setOnSelectedListener(index -> alistener.clicked(id, "Item", String.valueOf(index)));
            // SelectedIndex defaults to 0 when absent, which selects the first route.
            builder.setSelectedIndex(obj.optInt("SelectedIndex"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject aobj = array.optJSONObject(i);
                Row row = createRow(aobj);
                if (row != null) {
                    builder.addItem(row);
                }
            }
        }
        String message = obj.optString("NoItemsMessage");
        builder.setNoItemsMessage(message);
        return builder.build();
    }

    private static Action createNavigateAction(String id, String title, ActionListener alistener) {
        Action.Builder builder = new Action.Builder();
        builder.setTitle(title)
                .setOnClickListener(() -> alistener.clicked(id, "Navigate", null));
        return builder.build();
    }

    @Override
    public Template create(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        boolean isLoading = obj.optBoolean("IsLoading");
        Action backAction = (obj.optBoolean("BackButton") ? Action.BACK : Action.APP_ICON);

        RoutePreviewNavigationTemplate.Builder builder = new RoutePreviewNavigationTemplate.Builder()
                .setTitle(Helper.getTitle(context, obj))
                .setLoading(isLoading)
                .setHeaderAction(backAction);

        ActionStrip mapStrip = null;
        ActionStrip stripSmall = null;
        // If level 4 is not supported, one combined strip is used; otherwise there are separate
        // regular and map strips.
        if (!CarService.isLevelSupported(context, 4)) {
            stripSmall = ActionFactory.getStrip(context, alistener, obj);
        } else {
            stripSmall = ActionFactory.getNonMapStrip(context, alistener, obj);
            mapStrip = ActionFactory.getMapStrip(context, alistener, obj);
        }

        if (stripSmall != null) {
            builder.setActionStrip(stripSmall);
        }
        if (mapStrip != null) {
            builder.setMapActionStrip(mapStrip);
        }

        if (!isLoading) {
            builder.setItemList(createItems(id, obj, alistener));

            // getString throws JSONException when NavigateAction is missing, so every non-loading
            // payload must include it or create fails.
            String navigateTitle = obj.getString("NavigateAction");
            builder.setNavigateAction(createNavigateAction(id, navigateTitle, alistener));
        }

        return builder.build();
    }
}
