package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Defines flag for enable or disable auto echo feature with disable recognition
 *
 */
interface AutoEchoFeatureFlag : FeatureFlag {
    /**
     * [true] if auto echo is enabled, `false` otherwise, default = false.
     */
    fun isAutoEchoEnabled(): Boolean = false
}
