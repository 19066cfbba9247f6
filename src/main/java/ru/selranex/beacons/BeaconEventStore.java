package ru.selranex.beacons;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the user's answers to beacon check-in notifications until they are collected, as a JSON
 * array of {beaconId, eventTime, confirmed} in private preferences.
 */
public class BeaconEventStore {
    private static final String PREFERENCES = "GrymBeaconEvents";
    private static final String FEEDBACK_KEY = "FeedbackEvents";

    public static synchronized void addFeedbackEvent(Context context, boolean confirmed, BeaconId beaconId, long eventTime) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        try {
            JSONArray events = new JSONArray(prefs.getString(FEEDBACK_KEY, "[]"));
            events.put(new JSONObject()
                    .put("beaconId", beaconId.toString())
                    .put("eventTime", eventTime)
                    .put("confirmed", confirmed));
            prefs.edit().putString(FEEDBACK_KEY, events.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns the stored answers and clears them. */
    public static synchronized JSONArray takeFeedbackEvents(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        try {
            JSONArray events = new JSONArray(prefs.getString(FEEDBACK_KEY, "[]"));
            prefs.edit().remove(FEEDBACK_KEY).apply();
            return events;
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
