package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Defines flag for enable or disable change layout keyboard feature.
 *
 */
interface ChangeLayoutKeyboardFlag : FeatureFlag {

    /**
     * [true] if change layout keyboard is enabled, `false` otherwise, default = true.
     */
    fun isChangeLayoutKeyboardEnabled(): Boolean = true
}
