package ru.selranex.androidhelpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences that the native core's settings live in, shared with the Java side: the auth
 * token, the app instance id, the user agent, server URLs, log and cache directories. The push
 * polling job reads the same file (AltPushJobService.getSharedPreferences).
 */
object SharedPreferencesHelper {

    @JvmStatic
    fun getQAndroidSharedPreference(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + ".SharedPreferencesHelper", Context.MODE_PRIVATE)
}
