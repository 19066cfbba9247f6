/*
 * Turns a JSON screen description into a PlaceListNavigationTemplate for the car host. create
 * reads the header, loading and action-strip settings, then, unless loading, walks the Items array
 * and hands each entry to createRow, which picks a row builder from the entry's numeric
 * TypeDelegate. Rows that show a distance reserve a placeholder character in a SpannableString and
 * cover it with a span from Helper. Clicks go back to the ActionListener with the screen id. Every
 * row builder catches its own failures and returns null, and create leaves null rows out of the
 * list.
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
import ru.selranex.logging.Log;

public class PlaceListNavigation implements TemplateCreator {
    public static final String TEMPLATE_NAME = "PlaceListNavigation";
    private static final String TAG = "Grym/Car/T/Places";

    /**
     * Adds the line only when it has at least one character, so an empty line never becomes a
     * blank text line in the row.
     */
    private static void addText(Row.Builder rowBuilder, CharSequence text) {
        if (text != null && text.length() > 0) {
            rowBuilder.addText(text);
        }
    }

    /**
     * CarText overload used for Helper's general info line; only null is filtered here.
     */
    private static void addText(Row.Builder rowBuilder, CarText text) {
        if (text != null) {
            rowBuilder.addText(text);
        }
    }

    /**
     * First text line of a History row: an optional star rating, a separator, then one space that
     * carries the distance span. For Rating 4 the text is "★4 •  " (six characters), and the
     * distance span sits on index 5. With no Rating the text is a single space with the span on
     * index 0, so this line is never empty.
     */
    private static CharSequence createHistoryFirstLine(CarContext context, JSONObject obj) {
        StringBuilder line = new StringBuilder();

        // -1 marks a missing rating; any value of 0 or higher is printed.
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

        // Only ratings above zero are coloured. The yellow span covers the first two characters,
        // which for a one-digit rating are the star and the digit.
        if (rating > 0) {
            builder.setSpan(ForegroundCarColorSpan.create(CarColor.YELLOW), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // optDouble yields NaN when Distance is absent; the value is handed to Helper unchanged.
        double distance = obj.optDouble("Distance");
        builder.setSpan(Helper.getDistanceSpan(distance), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
    }

    private static CarText createHistorySecondLine(CarContext context, JSONObject obj) {
        return Helper.createCardGeneralInfoLine(context, obj);
    }

    /**
     * Row kinds selected by each item's numeric TypeDelegate field; value holds the same number
     * that fromInt maps back.
     */
    public enum TypeDelegate {
        Undefined(0),
        Browsable(1),
        Default(2),
        RouteObserve(3),
        History(4),
        HomeWork(5);

        private final int value;

        private TypeDelegate(int value) {
            this.value = value;
        }

        static TypeDelegate fromValue(int value) {
            return fromInt(value);
        }

        /**
         * Any number outside 1 to 5 maps to Undefined, including the 0 that optInt returns for a
         * missing key.
         */
        private static TypeDelegate fromInt(int value) {
            switch (value) {
                case 1:
                    return Browsable;
                case 2:
                    return Default;
                case 3:
                    return RouteObserve;
                case 4:
                    return History;
                case 5:
                    return HomeWork;
                default:
                    return Undefined;
            }
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Generic row with a title, an optional icon, and either a plain text line or a distance line.
     * createRow sends Browsable, Default and Undefined items here.
     */
    private Row createDefaultRow(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        try {
            Row.Builder rowBuilder = new Row.Builder();
            double distance = obj.optDouble("Distance");
            String title = obj.optString("Title");
            rowBuilder.setTitle(title);
            CarIcon carIcon = IconFactory.get(context, obj.optString("Icon"));
            if (carIcon != null) {
                rowBuilder.setImage(carIcon);
            }

            boolean browsable = obj.optBoolean("Browsable");
            String text = obj.optString("Text");
            // A missing or non-numeric Distance gives NaN, so such items become browsable rows
            // showing only their text, the same as items flagged Browsable.
            if (browsable || Double.isNaN(distance)) {
                if (text != null && !text.isEmpty())
                    rowBuilder.addText(new SpannableString(text));
                rowBuilder.setBrowsable(true);
            } else {
                SpannableString builder;
                if (text != null && !text.isEmpty()) {
                    // Of the two leading spaces, the first becomes the distance span and the
                    // second separates it from the bullet, so "Cafe" shows as distance, bullet,
                    // Cafe.
                    builder = new SpannableString("  • " + text);
                } else {
                    // With no text the line still has two characters, so index 0 can hold the
                    // distance span.
                    builder = new SpannableString("  ");
                }
                // The first character is replaced by the distance span
                builder.setSpan(Helper.getDistanceSpan(distance), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                rowBuilder.addText(builder);
            }
            String item_id = obj.optString("Id");
            String item = obj.optString("Item");
            rowBuilder.setOnClickListener(() -> alistener.clicked(id, item_id, item));
            return rowBuilder.build();
        } catch (Throwable e) {
            Log.e(TAG, "Exception in createRow: ", e);
        }
        return null;
    }

    /**
     * Title plus the rating/distance line and Helper's general info line; no icon is set on this
     * row.
     */
    private Row createHistoryRow(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        try {
            Row.Builder rowBuilder = new Row.Builder();
            String title = obj.optString("Title");
            rowBuilder.setTitle(title);
            addText(rowBuilder, createHistoryFirstLine(context, obj));
            addText(rowBuilder, createHistorySecondLine(context, obj));

            String item_id = obj.optString("Id");
            // History clicks report the literal "Item" with the item's Id as payload, not the
            // Id/Item pair used by the default and home/work rows.
            rowBuilder.setOnClickListener(() -> alistener.clicked(id, "Item", item_id));
            return rowBuilder.build();
        } catch (Throwable e) {
            Log.e(TAG, "Exception in createRow: ", e);
        }
        return null;
    }

    private Row createHomeWorkRow(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        try {
            Row.Builder rowBuilder = new Row.Builder();
            String title = obj.optString("Title");
            String duration = obj.optString("Duration");
            // optString gives an empty string for a missing key, so " • " and the duration are
            // appended only when Duration is present, e.g. "Home • 25 min".
            if (!duration.isEmpty()) {
                rowBuilder.setTitle(title + " • " + duration);
            } else {
                rowBuilder.setTitle(title);
            }
            CarIcon carIcon = IconFactory.get(context, obj.optString("Icon"));
            if (carIcon != null) {
                rowBuilder.setImage(carIcon);
            }
            // Home and work entries are always browsable, whatever the JSON says.
            rowBuilder.setBrowsable(true);

            String item_id = obj.optString("Id");
            String item = obj.optString("Item");
            rowBuilder.setOnClickListener(() -> alistener.clicked(id, item_id, item));
            return rowBuilder.build();
        } catch (Throwable e) {
            Log.e(TAG, "Exception in createRow: ", e);
        }
        return null;
    }

    /**
     * Route summary row; no click listener is set, so taps never reach the ActionListener.
     */
    private Row createRouteObserveRow(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        try {
            Row.Builder rowBuilder = new Row.Builder();
            rowBuilder.setTitle(obj.optString("Title"));

            String totalTime = obj.optString("TotalTime");
            String arrivalTime = obj.optString("ArrivalTime");
            SpannableString line;
            // Total and arrival times are shown only as a pair; if either is missing, the line
            // shrinks to the distance alone.
            if (totalTime != null && !totalTime.isEmpty() && arrivalTime != null && !arrivalTime.isEmpty()) {
                line = new SpannableString("  • " + totalTime + " • " + arrivalTime);
            } else {
                line = new SpannableString("  ");
            }

            line.setSpan(Helper.getDistanceSpan(obj.optDouble("Distance")), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            rowBuilder.addText(line);
            return rowBuilder.build();
        } catch (Throwable e) {
            Log.e(TAG, "Exception in createRow: ", e);
        }
        return null;
    }

    /**
     * RouteObserve, History and HomeWork get their own builders; every other value goes to
     * createDefaultRow.
     */
    private Row createRow(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        TypeDelegate type;
        try {
            type = TypeDelegate.fromValue(obj.optInt("TypeDelegate"));
            switch (type) {
                case RouteObserve:
                    return createRouteObserveRow(context, id, obj, alistener);
                case History:
                    return createHistoryRow(context, id, obj, alistener);
                case HomeWork:
                    return createHomeWorkRow(context, id, obj, alistener);
                default:
                    return createDefaultRow(context, id, obj, alistener);
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception in createRow: ", e);
        }
        return null;
    }

    @Override
    public Template create(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        boolean isLoading = obj.optBoolean("IsLoading");
        // BackButton true puts the back action in the header; otherwise the app icon is shown.
        Action backAction = (obj.optBoolean("BackButton") ? Action.BACK : Action.APP_ICON);

        PlaceListNavigationTemplate.Builder builder = new PlaceListNavigationTemplate.Builder()
                .setTitle(Helper.getTitle(context, obj))
                .setHeaderAction(backAction)
                .setLoading(isLoading);

        ActionStrip mapStrip = null;
        ActionStrip stripSmall = null;
        // If level 4 is not supported, all actions go into one combined strip; otherwise they are
        // split into a regular strip and a separate map strip.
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
            // Changes to the visible range are forwarded with the screen id so the list's owner
            // can react to scrolling.
            lbuilder.setOnItemsVisibilityChangedListener(
                    (startIndex, endIndex) -> alistener.itemsVisible(id, startIndex, endIndex));

            JSONArray array = obj.optJSONArray("Items");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // A non-object entry gives a null aobj; createRow then fails inside its own
                    // try, and the entry is dropped.
                    JSONObject aobj = array.optJSONObject(i);
                    Row row = createRow(context, id, aobj, alistener);
                    if (row != null) {
                        lbuilder.addItem(row);
                    }
                }
            }
            // The message is set even when there are items; a missing key gives an empty string.
            String message = obj.optString("NoItemsMessage");
            lbuilder.setNoItemsMessage(message);

            builder.setItemList(lbuilder.build());
        }

        return builder.build();
    }

    @Override
    public String templateName() {
        return TEMPLATE_NAME;
    }
}
