/*
 * Persists the tray list as a string set under one key, with each item encoded by toJson and
 * decoded by fromJson. clear, get and put each touch only that key.
 */
package ru.melrano.sdakit.tray.storage

import android.content.SharedPreferences
import org.json.JSONObject
import ru.melrano.sdakit.tray.data.TrayItem

/**
 * The implementation of the [TrayItemsStorage] abstraction which stores [TrayItem] objects via SharedPreferences.
 */
public class TrayItemsStorageSharedPrefs(
    private val sharedPreferences: SharedPreferences
) : TrayItemsStorage {

    override fun clear() {
        sharedPreferences
                .edit()
                .remove(TRAY_ITEMS_KEY)
                .apply()
    }

    override fun get(): List<TrayItem> {
        // A missing key gives an empty list. Because the items come from a set, get does not keep
        // the order passed to put.
        val trayItemStringSet =
            sharedPreferences.getStringSet(TRAY_ITEMS_KEY, null).orEmpty().toList()
        // A stored string that is not valid JSON, or that lacks a required field, makes get throw
        // instead of skipping the entry.
        return trayItemStringSet.map { JSONObject(it) }.map { fromJson(it) }
    }

    override fun put(trayItems: List<TrayItem>) {
        // toSet merges items whose JSON text is identical. The new set replaces the old one
        // entirely, and apply writes it asynchronously.
        val trayItemsStringSet = trayItems.map { it.toJson().toString() }.toSet()
        sharedPreferences
                .edit()
                .putStringSet(TRAY_ITEMS_KEY, trayItemsStringSet)
                .apply()
    }

    private companion object {

        /**
         * The key for searching for tray items in the SharedPreferences
         */
        @Deprecated("Use keyPrefix")
        const val TRAY_ITEMS_KEY = "TrayItems"
    }
}
