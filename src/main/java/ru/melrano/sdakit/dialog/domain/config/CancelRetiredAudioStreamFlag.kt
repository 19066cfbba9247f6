package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Defines flag for enable or disable a fix to cancel the rejected audio stream during reconnect
 * Default = false.
 */
interface CancelRetiredAudioStreamFlag : FeatureFlag {

    /**
     * [true] if a fix to cancel the rejected audio stream during reconnect is enabled, `false` otherwise.
     */
    fun isEnabled(): Boolean = false
}
