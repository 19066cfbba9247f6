/*
 * Builds a place-details screen as a PlaceListNavigationTemplate from a tuning JSON object. create
 * sets a back header and the loading flag, and adds an action strip with a navigate action and an
 * optional alternative-route action. A map action strip is added when level 4 is supported, and
 * the item list is filled only when not loading. The list holds a main row (title, rating, work
 * status, distance, general info), a phone row and a route row, each left out when its builder
 * returns null. Every click is forwarded to the ActionListener with the same actionUrl and a tag
 * naming the action.
 */
package ru.selranex.car.templates;

import android.text.Spannable;
import android.text.SpannableString;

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

import org.json.JSONObject;

import ru.selranex.car.CarService;

public class ObjectInfo implements TemplateCreator {
    private static final String TAG = "Grym/Car/T/ObjectInfo";

    /**
     * Null rows, such as a missing phone or route block, are skipped so the list holds only built
     * rows.
     */
    private static void addRow(ItemList.Builder builder, Row row) {
        if (row != null)
            builder.addItem(row);
    }

    private static void addText(Row.Builder builder, CarText text) {
        if (text != null)
            builder.addText(text);
    }

    /**
     * This overload also skips empty text, unlike the CarText overload, which only skips null.
     */
    private static void addText(Row.Builder builder, CharSequence text) {
        if (text != null && text.length() > 0)
            builder.addText(text);
    }

    /**
     * The alternative-route action appears only when RouteInfo.HasAlternative is true and an icon
     * for it is found. The navigate action is always added after it.
     */
    private static ActionStrip createActionStrip(JSONObject tuning,
                                                 CarContext context,
                                                 String actionUrl,
                                                 ActionListener listener) {
        ActionStrip.Builder builder = new ActionStrip.Builder();

        JSONObject routeInfo = tuning.optJSONObject("RouteInfo");
        if (routeInfo != null && routeInfo.optBoolean("HasAlternative")) {
            Action.Builder actBuilder = new Action.Builder()
                    .setOnClickListener(() -> listener.clicked(actionUrl, "Routes", null));
            CarIcon icon = IconFactory.get(context, "AlterRoute");
            // Without an icon the alternative action is dropped entirely, since it has no title to
            // show.
            if (icon != null) {
                actBuilder.setIcon(icon);
                builder.addAction(actBuilder.build());
            }
        }

        // NavigateAction supplies the title; a missing key gives an empty title.
        builder.addAction(new Action.Builder()
                         .setTitle(tuning.optString("NavigateAction"))
                         .setOnClickListener(() -> listener.clicked(actionUrl, "Navigate", null)).build()
        );

        return builder.build();
    }

    private static CharSequence createFirstMainBlockLine(CarContext context, JSONObject info) {
        StringBuilder sb = new StringBuilder();
        int ratingEnd = 0;
        // Rating defaults to -1, so a missing rating adds no prefix; ratingEnd marks where the
        // yellow span stops.
        int rating = info.optInt("Rating", -1);

        if (rating >= 0) {
            sb.append("\u2605");
            sb.append(rating);
            ratingEnd = sb.length();
        }

        // Work status is shown only for places not marked closed, and a bullet separates it from
        // the rating when both exist.
        if (!info.optBoolean("IsClosed")) {
            String statusWork = info.optString("WorkStatus");
            if (!statusWork.isEmpty()) {
                if (sb.length() > 0)
                    sb.append(' ').append('\u2022').append(' ');
                sb.append(statusWork);
            }
        }

        //additional pin for distance
        if (sb.length() > 0)
            sb.append(' ').append('\u2022').append(' ');
        // The trailing space is a one-character slot that carries the distance span set below.
        // Example: rating 4 and WorkStatus Open give "★4 • Open • " plus the slot, with yellow
        // over the first two characters; with no rating and no status the text is the slot alone.
        sb.append(' '); 
        SpannableString result = new SpannableString(sb);

        // Rating is yellow
        if (rating > 0 && ratingEnd > 0)
            result.setSpan(ForegroundCarColorSpan.create(CarColor.YELLOW), 0, ratingEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Set suffix as distance
        result.setSpan(Helper.getDistanceSpan(info.optDouble("Distance", 0)), sb.length() - 1, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return result;
    }

    private static ItemList createItems(CarContext context, JSONObject tuning, String actionUrl, ActionListener listener) throws Exception {
        // getJSONObject throws when Info is missing, and the exception passes out of create.
        JSONObject info = tuning.getJSONObject("Info");

        ItemList.Builder builder = new ItemList.Builder();

        addRow(builder, createMainBlock(context, info));
        addRow(builder, createPhoneBlock(info, actionUrl, listener));
        addRow(builder, createRoutingBlock(tuning.optJSONObject("RouteInfo"), actionUrl, listener));

        return builder.build();
    }

    private static Row createMainBlock(CarContext context, JSONObject info) {
        Row.Builder builder = new Row.Builder();

        builder.setTitle(info.optString("Title"));
        addText(builder, createFirstMainBlockLine(context, info));
        addText(builder, createSecondMainBlockLine(context, info));

        return builder.build();
    }

    private static Row createPhoneBlock(JSONObject info, String actionUrl, ActionListener listener) {
        String phone = info.optString("Phone");
        // optString gives "" for a missing Phone, so the phone row is omitted.
        if (phone.isEmpty())
            return null;
        return new Row.Builder()
                .setTitle(phone)
                .setBrowsable(true)
                .setOnClickListener(() -> listener.clicked(actionUrl, "Phone", null))
                .build();
    }

    private static Row createRoutingBlock(JSONObject routeInfo, String actionUrl, ActionListener listener) {
        // Without RouteInfo there is no route row.
        if (routeInfo == null)
            return null;
        StringBuilder sb = new StringBuilder();
        // The first character, a space, is the slot for the duration span set below; a bullet and
        // the ArrivalTime text follow it.
        sb.append("  ").append('\u2022').append(' ').append(routeInfo.optString("ArrivalTime"));

        SpannableString duration = new SpannableString(sb);

        // Set prefix as duration
        duration.setSpan(Helper.getDurationSpan(routeInfo.optDouble("Duration")), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return new Row.Builder()
                .setTitle(duration)
                .setBrowsable(true)
                .setOnClickListener(() -> listener.clicked(actionUrl, "Route", null))
                .build();
    }

    private static CarText createSecondMainBlockLine(CarContext context, JSONObject info) {
        return Helper.createCardGeneralInfoLine(context, info);
    }

    @Override
    public Template create(CarContext context,
                       String actionUrl,
                       JSONObject tuning,
                       ActionListener listener) throws Exception {
        // While loading, no item list is set, since the library rejects a loading template that
        // also has a list.
        boolean isLoading = tuning.optBoolean("IsLoading");
        PlaceListNavigationTemplate.Builder builder = new PlaceListNavigationTemplate.Builder()
            .setTitle("")
            .setHeaderAction(Action.BACK)
            .setLoading(isLoading);

        ActionStrip actionStrip = createActionStrip(tuning, context, actionUrl, listener);
        ActionStrip mapActionStrip = null;

        // The map strip is requested only when CarService.isLevelSupported accepts level 4;
        // otherwise it stays null and is not set.
        if (CarService.isLevelSupported(context, 4))
            mapActionStrip = ActionFactory.getMapStrip(context, listener, tuning);

        if (actionStrip != null)
            builder.setActionStrip(actionStrip);
        if (mapActionStrip != null)
            builder.setMapActionStrip(mapActionStrip);
        if (!isLoading)
            builder.setItemList(createItems(context, tuning, actionUrl, listener));

        return builder.build();
    }

    @Override
    public String templateName() {
        // Name under which this creator identifies its template.
        return "ObjectInfo";
    }
}
