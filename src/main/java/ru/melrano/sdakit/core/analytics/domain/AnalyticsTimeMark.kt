package ru.melrano.sdakit.core.analytics.domain

/**
 * The analytics time marker, it can return the elapsed time since
 * its creation in milliseconds.
 */
interface AnalyticsTimeMark {

    /**
     * Returns the elapsed time since the creation of this object in milliseconds.
     * @return long, elapsed time in milliseconds
     */
    fun elapsedMs(): Long
}
