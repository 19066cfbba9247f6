/*
 * Declares a two-value priority scale, LOW and HIGH.
 */
package ru.melrano.sdakit.tray.data

/**
 * Declaration order gives LOW ordinal 0, so it compares below HIGH.
 */
enum class Priority {
    LOW, HIGH
}
