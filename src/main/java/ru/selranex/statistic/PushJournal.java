package ru.selranex.statistic;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.selranex.logging.Log;

/**
 * The journal of URL pushes: each push's data (tag, campaign, texts, URLs) with the time it was
 * received and clicked, the newest MAX_ENTRIES kept in private preferences.
 */
public class PushJournal {
    private static final String TAG = "Grym/PushJournal";
    private static final String PREFERENCES = "GrymPushJournal";
    private static final String ENTRIES_KEY = "Entries";
    static final int MAX_ENTRIES = 50;

    public static final String PUSH_RECEIVED = "received";
    public static final String PUSH_CLICKED = "clicked";

    /** The push's data as one JSON string; null values are left out. */
    public static String serializeData(String pushTag, String campaignId, String title, String description, String url, String reportUrl) {
        try {
            return new JSONObject()
                    .putOpt("tag", pushTag)
                    .putOpt("campaignId", campaignId)
                    .putOpt("title", title)
                    .putOpt("description", description)
                    .putOpt("url", url)
                    .putOpt("reportUrl", reportUrl)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void log(Context context, String event, String data) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            JSONArray entries = new JSONArray(prefs.getString(ENTRIES_KEY, "[]"));
            entries.put(new JSONObject()
                    .put("event", event)
                    .put("time", System.currentTimeMillis())
                    .put("data", new JSONObject(data)));
            while (entries.length() > MAX_ENTRIES)
                entries.remove(0);
            prefs.edit().putString(ENTRIES_KEY, entries.toString()).apply();
        } catch (Throwable e) {
            Log.e(TAG, "log exception: ", e);
        }
    }

    /** The entries, oldest first. */
    public static synchronized JSONArray getEntries(Context context) {
        try {
            return new JSONArray(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(ENTRIES_KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
