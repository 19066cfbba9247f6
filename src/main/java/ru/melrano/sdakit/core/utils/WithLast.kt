/*
 * Pairs a value with a flag telling whether it is the last one.
 */
package ru.melrano.sdakit.core.utils

data class WithLast<T>(
    val data: T,
    val isLast: Boolean
)
