package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flurry analytics agent (the app uses the old session API that the served
 * Flurry artifacts no longer have). There is no Flurry backend: sessions and events are kept in
 * memory for the process, each event as "name" or "name{params}", timed ones ending with
 * " (timed)" until endTimedEvent adds "name (ended)".
 */
public final class FlurryAgent {
    private static final List<String> sEvents = new ArrayList<>();
    private static String sApiKey;
    private static int sSessions;
    private static int sLogLevel;

    private FlurryAgent() {
    }

    public static synchronized void init(Context context, String apiKey) {
        sApiKey = apiKey;
    }

    public static synchronized void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty())
            throw new IllegalArgumentException("Api key not specified");
        sApiKey = apiKey;
        ++sSessions;
    }

    public static synchronized void onStartSession(Context context) {
        if (sApiKey == null)
            throw new IllegalStateException("Flurry is not initialized");
        ++sSessions;
    }

    public static synchronized void onEndSession(Context context) {
        if (sSessions > 0)
            --sSessions;
    }

    public static void logEvent(String eventId) {
        logEvent(eventId, null, false);
    }

    public static void logEvent(String eventId, boolean timed) {
        logEvent(eventId, null, timed);
    }

    public static void logEvent(String eventId, Map<String, String> params) {
        logEvent(eventId, params, false);
    }

    public static synchronized void logEvent(String eventId, Map<String, String> params, boolean timed) {
        if (sSessions == 0)
            return;
        sEvents.add(eventId + (params == null ? "" : new HashMap<>(params).toString()) + (timed ? " (timed)" : ""));
    }

    public static synchronized void endTimedEvent(String eventId) {
        sEvents.add(eventId + " (ended)");
    }

    public static synchronized List<String> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(sEvents));
    }

    public static synchronized boolean isSessionActive() {
        return sSessions > 0;
    }
}
