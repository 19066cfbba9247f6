package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Parse Android SDK (see Parse): analytics events, kept in memory as
 * "name{dimensions}"; the callback runs on the main thread.
 */
public class ParseAnalytics {
    private static final List<String> sEvents = new ArrayList<>();

    public static void trackEventInBackground(String name, Map<String, String> dimensions, final SaveCallback callback) {
        ParseException error = null;
        if (name == null || name.trim().isEmpty())
            error = new ParseException("A name for the custom event must be provided.");
        else
            synchronized (sEvents) {
                sEvents.add(name + (dimensions == null ? "{}" : new HashMap<>(dimensions).toString()));
            }
        final ParseException result = error;
        if (callback != null)
            new Handler(Looper.getMainLooper()).post(() -> callback.done(result));
    }

    public static List<String> getTrackedEvents() {
        synchronized (sEvents) {
            return Collections.unmodifiableList(new ArrayList<>(sEvents));
        }
    }
}
