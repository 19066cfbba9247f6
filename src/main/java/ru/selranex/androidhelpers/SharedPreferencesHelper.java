package ru.selranex.androidhelpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences that the native core's settings live in, shared with the Java side (server
 * URLs, tokens, log and cache directories).
 */
public class SharedPreferencesHelper {

    public static SharedPreferences getQAndroidSharedPreference(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".SharedPreferencesHelper", Context.MODE_PRIVATE);
    }
}
