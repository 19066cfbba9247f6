package ru.melrano.sdakit.platform.layer.domain

import androidx.annotation.Keep

import qi.i0_2

/**
 * Provides current platform context
 */
@Keep
interface PlatformContextProvider {

    /**
     * State of the active platform context
     */
    fun getActiveContext(): i0_2

    /**
     * State of the active platform features
     */
    val activeFeatures: i0_2
}
