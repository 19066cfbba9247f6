package ru.selranex.androidhelpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences that the native part (Qt for Android) and the Java side both use:
 * the auth token, the app instance id, server URLs and feature settings.
 */
object SharedPreferencesHelper {
    private const val QANDROID_PREFERENCES = "QAndroid"

    @JvmStatic
    fun getQAndroidSharedPreference(context: Context): SharedPreferences =
        context.getSharedPreferences(QANDROID_PREFERENCES, Context.MODE_PRIVATE)
}
