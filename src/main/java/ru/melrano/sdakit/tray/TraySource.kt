/*
 * Supplies a stream of tray item lists under a string id.
 */
package ru.melrano.sdakit.tray

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.tray.data.TrayItem

/**
 * Source of tray items
 */
@Keep
interface TraySource {
    val id: String
    val items: Flow<List<TrayItem>>
}
