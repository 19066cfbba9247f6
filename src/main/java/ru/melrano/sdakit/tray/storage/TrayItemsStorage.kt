package ru.melrano.sdakit.tray.storage

import androidx.annotation.Keep
import ru.melrano.sdakit.tray.data.TrayItem

/**
 * Storage for shared items
 */
@Keep
interface TrayItemsStorage {

    /**
     * Put shared items to storage
     */
    fun put(items: List<TrayItem>)

    /**
     * Return shared items from storage
     */
    fun get(): List<TrayItem>

    /**
     * Clear current items in storage
     */
    fun clear()
}
