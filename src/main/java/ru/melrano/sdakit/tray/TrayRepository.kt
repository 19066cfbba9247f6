package ru.melrano.sdakit.tray

import androidx.annotation.Keep
import qi.Flow

/**
 * Common data source for all tray items
 */
@Keep
interface TrayRepository {
    /**
     * Items from all added sources are observed through this one flow.
     */
    val items: Flow<TrayItem>
    fun addSource(source: TraySource)
    fun clear()
}
