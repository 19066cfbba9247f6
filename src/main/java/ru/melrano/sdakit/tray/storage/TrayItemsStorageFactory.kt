package ru.melrano.sdakit.tray.storage

import androidx.annotation.Keep

/**
 * Factory for create storage
 */
@Keep
interface TrayItemsStorageFactory {

    /**
     * Create shared prefs storage for [TrayItem] with specified [name]
     */
    fun createSharedPrefsStorage(name: String): TrayItemsStorage
}
