package com.parse;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Stand-in for the Parse Android SDK (see Parse): this device's installation object. Its fields
 * live in memory; saveInBackground writes them to private preferences, where the next process
 * reads them back.
 */
public class ParseInstallation {
    private static ParseInstallation sCurrent;

    private final JSONObject mFields;

    private ParseInstallation(JSONObject fields) {
        mFields = fields;
    }

    public static synchronized ParseInstallation getCurrentInstallation() {
        Parse.checkInitialized();
        if (sCurrent == null) {
            JSONObject fields;
            try {
                fields = new JSONObject(prefs().getString("installation", "{}"));
            } catch (Exception e) {
                fields = new JSONObject();
            }
            sCurrent = new ParseInstallation(fields);
        }
        return sCurrent;
    }

    private static SharedPreferences prefs() {
        return Parse.sContext.getSharedPreferences("parse_" + Parse.sApplicationId, 0);
    }

    public synchronized void put(String key, Object value) {
        try {
            mFields.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized boolean has(String key) { return mFields.has(key); }
    public synchronized String getString(String key) { return mFields.has(key) ? mFields.optString(key) : null; }
    public synchronized boolean getBoolean(String key) { return mFields.optBoolean(key, false); }
    public synchronized int getInt(String key) { return mFields.optInt(key, 0); }
    public synchronized long getLong(String key) { return mFields.optLong(key, 0); }
    public synchronized double getDouble(String key) { return mFields.optDouble(key, 0); }

    public synchronized void saveInBackground() {
        prefs().edit().putString("installation", mFields.toString()).apply();
    }
}
