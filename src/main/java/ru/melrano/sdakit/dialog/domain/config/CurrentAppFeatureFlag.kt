package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Interface to control the current app launcher feature
 *
 */
interface CurrentAppFeatureFlag : FeatureFlag {
    /**
     * [true] if the current app launcher is enabled, `false` otherwise, default = false.
     */
    fun isCurrentAppLauncherEnabled(): Boolean = false
}
