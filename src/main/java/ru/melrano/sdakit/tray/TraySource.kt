package ru.melrano.sdakit.tray

import androidx.annotation.Keep
import qi.Flow

/**
 * Source of tray items
 */
@Keep
interface TraySource {
    /**
     * Tells this source apart from others added to a repository.
     */
    val id: String
    val items: Flow<TrayItem>
}
