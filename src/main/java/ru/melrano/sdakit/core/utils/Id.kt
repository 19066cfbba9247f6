package ru.melrano.sdakit.core.utils

/**
 * A value tagged with the id of the message it belongs to.
 */
data class Id<T>(
    val data: T,
    val id: Long
)
