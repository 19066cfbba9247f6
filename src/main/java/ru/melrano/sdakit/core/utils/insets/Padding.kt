package ru.melrano.sdakit.core.utils.insets

/**
 * The paddings a view had before window insets were applied.
 */
data class Padding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
