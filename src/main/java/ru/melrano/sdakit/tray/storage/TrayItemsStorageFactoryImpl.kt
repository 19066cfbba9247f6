/*
 * Builds tray storages backed by SharedPreferences from the application context. Each prefsName
 * opens its own private preferences file, so storages with different names keep separate item
 * lists.
 */
package ru.melrano.sdakit.tray.storage

import android.content.Context
import javax.inject.Inject
import ru.melrano.sdakit.core.di.platform.AppContext

internal class TrayItemsStorageFactoryImpl @Inject constructor(
    @AppContext private val context: Context
) : TrayItemsStorageFactory {

    override fun createSharedPrefsStorage(prefsName: String): TrayItemsStorage {
        val sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return TrayItemsStorageSharedPrefs(sharedPrefs)
    }
}
