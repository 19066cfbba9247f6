package ru.melrano.sdakit.core.config.domain

import androidx.annotation.Keep

/**
 * Its refresh hands back the new value directly.
 */
@Keep
interface UUIDProvider {

    /**
     * Current UUID.
     */
    val uuid: String

    /**
     * Refreshes the UUID and returns it.
     */
    fun refresh(): String
}
