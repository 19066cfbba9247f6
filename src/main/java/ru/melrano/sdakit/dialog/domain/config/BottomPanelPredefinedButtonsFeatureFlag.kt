package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Interface to control features of the bottom panel predefined buttons
 *
 */
interface BottomPanelPredefinedButtonsFeatureFlag : FeatureFlag {
    /**
     * [true] if the app launcher button is enabled, `false` otherwise, default = false.
     */
    fun getAppLauncherButtonEnabled(): Boolean = false
}
