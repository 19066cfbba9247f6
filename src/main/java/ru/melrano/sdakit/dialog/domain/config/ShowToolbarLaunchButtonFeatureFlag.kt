/*
 * Feature flag for the toolbar launch button, off unless an implementation overrides isEnabled.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface ShowToolbarLaunchButtonFeatureFlag: FeatureFlag {
    val isEnabled: Boolean
        get() = false
}
