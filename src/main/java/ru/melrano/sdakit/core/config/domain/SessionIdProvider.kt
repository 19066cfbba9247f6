package ru.melrano.sdakit.core.config.domain

import androidx.annotation.Keep

/**
 * Its refresh returns nothing, so read clientSessionId again after it.
 */
@Keep
interface SessionIdProvider {

    /**
     * Returns current client session id
     */
    val clientSessionId: String

    /**
     * Forces change id
     */
    fun refresh()
}
