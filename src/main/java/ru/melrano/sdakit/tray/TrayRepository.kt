package ru.melrano.sdakit.tray

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.tray.data.TrayItem

/**
 * Common data source for all tray items
 */
@Keep
interface TrayRepository {
    /**
     * Items from all added sources are observed through this one flow.
     */
    val items: Flow<List<TrayItem>>
    fun addSource(source: TraySource)
    fun clear()
}
