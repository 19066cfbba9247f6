package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics (Firebase's full dependency set is not served on Maven
 * Central). There is no analytics backend: events and user properties are kept in memory, in
 * order, for the process.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    private final List<String> mEvents = new ArrayList<>();
    private final List<Bundle> mEventParams = new ArrayList<>();
    private final Map<String, String> mUserProperties = new HashMap<>();
    private String mUserId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null)
            sInstance = new FirebaseAnalytics();
        return sInstance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        mEvents.add(name);
        mEventParams.add(params == null ? new Bundle() : new Bundle(params));
    }

    public synchronized void setUserProperty(String name, String value) {
        mUserProperties.put(name, value);
    }

    public synchronized void setUserId(String id) {
        mUserId = id;
    }

    public synchronized List<String> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(mEvents));
    }

    public synchronized Bundle getLoggedParams(int index) {
        return mEventParams.get(index);
    }

    public synchronized String getUserProperty(String name) {
        return mUserProperties.get(name);
    }

    public synchronized String getUserId() {
        return mUserId;
    }
}
