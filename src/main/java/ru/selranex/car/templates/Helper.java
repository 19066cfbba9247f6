package ru.selranex.car.templates;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.car.app.CarContext;
import androidx.car.app.model.CarText;
import androidx.car.app.model.Distance;
import androidx.car.app.model.DistanceSpan;
import androidx.car.app.model.DurationSpan;

import org.json.JSONObject;

/**
 * Shared pieces of the car templates: titles, distance and duration spans and the general info
 * line of a place card.
 */
public final class Helper {
    private Helper() {
    }

    /** The screen title from the "Title" key; an empty string when it is absent. */
    public static String getTitle(CarContext context, JSONObject obj) {
        return obj.optString("Title");
    }

    /** A distance in metres as a span (see getDistance). */
    public static DistanceSpan getDistanceSpan(double meters) {
        return DistanceSpan.create(getDistance(meters));
    }

    /** A distance in metres: metres below one kilometre, kilometres above; NaN or negative is 0 m. */
    public static Distance getDistance(double meters) {
        if (Double.isNaN(meters) || meters < 0)
            meters = 0;
        return meters < 1000
                ? Distance.create(Math.round(meters), Distance.UNIT_METERS)
                : Distance.create(meters / 1000.0, Distance.UNIT_KILOMETERS);
    }

    /** A duration in seconds as a span; a duration that is not a number or negative is 0. */
    public static DurationSpan getDurationSpan(double seconds) {
        if (Double.isNaN(seconds) || seconds < 0)
            seconds = 0;
        return DurationSpan.create(Math.round(seconds));
    }

    /**
     * The second line of a place card: its rubric and address, joined by a bullet. Null when the
     * place has neither.
     */
    public static CarText createCardGeneralInfoLine(CarContext context, JSONObject obj) {
        StringBuilder line = new StringBuilder(obj.optString("Rubric"));
        String address = obj.optString("Address");
        if (!address.isEmpty()) {
            if (line.length() > 0)
                line.append(' ').append('\u2022').append(' ');
            line.append(address);
        }
        return line.length() > 0 ? CarText.create(line) : null;
    }

    /** The application's label as the launcher shows it. */
    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label.toString();
    }
}
