package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Defines flag for enable or disable command with action TIMEOUT from server
 *
 */
interface CommandTimeoutFeatureFlag : FeatureFlag {
    /**
     * [true] if TIMEOUT is enabled, `false` otherwise, default = false.
     */
    fun isCommandTimeoutEnabled(): Boolean = false
}
