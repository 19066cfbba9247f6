/*
 * Feature flag with a single isEnabled switch that is off unless an implementation overrides it.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface OpenKeyboardOnLaunchFeatureFlag : FeatureFlag {
    public val isEnabled: Boolean
        get() = false
}
