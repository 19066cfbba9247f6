package ru.melrano.sdakit.spotter.domain

/**
 * Defines various scenarios for using the spotter.
 */
enum class SpotterMode {
    /**
     * Spotter is enabled always.
     */
    ENABLED_ALWAYS,

    /**
     * Spotter is enabled only when an activity is in foreground.
     */
    ENABLED_FOREGROUND,

    /**
     * Spotter is disabled.
     */
    DISABLED,
}
