/*
 * Shows search results as a PlaceListNavigationTemplate, with the same header, loading flag and
 * action-strip handling as the place list screen. Each item becomes a row with a title, an
 * optional icon, a first line of rating and distance, and a second general info line from Helper.
 * Tapping a row reports "Item" with the item's Id. Row building has no try/catch, so any failure
 * while building a row propagates out of create instead of dropping that row.
 */
package ru.selranex.car.templates;

import android.text.SpannableString;
import android.text.Spanned;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.ForegroundCarColorSpan;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.navigation.model.PlaceListNavigationTemplate;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.selranex.car.CarService;

public class SearchResult implements TemplateCreator {
    private static final String TAG = "Grym/Car/T/SearchResult";

    /**
     * Empty lines are not added; the CarText overload below filters only null.
     */
    private static void addText(Row.Builder rowBuilder, CharSequence text) {
        if (text != null && text.length() > 0) {
            rowBuilder.addText(text);
        }
    }

    private static void addText(Row.Builder rowBuilder, CarText text) {
        if (text != null) {
            rowBuilder.addText(text);
        }
    }

    /**
     * For Rating 4 the text is "★4 •  ", with the distance span on the last character. Without a
     * rating it is a single space that carries the distance span, so the line is never empty.
     */
    private static CharSequence createFirstLine(CarContext context, JSONObject obj) {
        StringBuilder line = new StringBuilder();

        // -1 marks a missing rating; zero is printed but not coloured.
        int rating = obj.optInt("Rating", -1);
        if (rating >= 0) {
            line.append("★").append(rating);
        }

        if (line.length() > 0) {
            line.append(' ').append('•').append(' ');
        }
        // The trailing space is replaced by the distance span
        line.append(' ');
        SpannableString builder = new SpannableString(line);

        if (rating > 0) {
            // The span covers the first two characters, which are the star and the first digit.
            builder.setSpan(ForegroundCarColorSpan.create(CarColor.YELLOW), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // A missing Distance gives NaN, which is handed to Helper unchanged.
        double distance = obj.optDouble("Distance");
        builder.setSpan(Helper.getDistanceSpan(distance), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
    }

    private static CarText createSecondLine(CarContext context, JSONObject obj) {
        return Helper.createCardGeneralInfoLine(context, obj);
    }

    private static Row createRow(CarContext context, String id, JSONObject obj, ActionListener alistener) {
        Row.Builder builder = new Row.Builder()
                .setTitle(obj.optString("Title"));
        CarIcon icon = IconFactory.get(context, obj.optString("Icon"));
        if (icon != null) {
            builder.setImage(icon);
        }
        addText(builder, createFirstLine(context, obj));
        addText(builder, createSecondLine(context, obj));

        String item_id = obj.optString("Id");
        // Clicks report the literal "Item" with the item's Id as payload.
        builder.setOnClickListener(() -> alistener.clicked(id, "Item", item_id));
        return builder.build();
    }

    @Override
    public String templateName() {
        return "SearchResult";
    }

    @Override
    public Template create(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        boolean isLoading = obj.optBoolean("IsLoading");
        Action backAction = (obj.optBoolean("BackButton") ? Action.BACK : Action.APP_ICON);

        PlaceListNavigationTemplate.Builder builder = new PlaceListNavigationTemplate.Builder()
                .setTitle(Helper.getTitle(context, obj))
                .setHeaderAction(backAction)
                .setLoading(isLoading);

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
            ItemList.Builder lbuilder = new ItemList.Builder();
            lbuilder.setOnItemsVisibilityChangedListener(
                    (startIndex, endIndex) -> alistener.itemsVisible(id, startIndex, endIndex));

            JSONArray array = obj.optJSONArray("Items");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // A non-object array entry gives a null aobj, and createRow then throws out of
                    // create.
                    JSONObject aobj = array.optJSONObject(i);
                    Row row = createRow(context, id, aobj, alistener);
                    // createRow either returns a built row or throws, so it never yields null
                    // here.
                    lbuilder.addItem(row);
                }
            }
            // The message is set whatever the item count; a missing key gives an empty string.
            String message = obj.optString("NoItemsMessage");
            lbuilder.setNoItemsMessage(message);

            builder.setItemList(lbuilder.build());
        }

        return builder.build();
    }
}
