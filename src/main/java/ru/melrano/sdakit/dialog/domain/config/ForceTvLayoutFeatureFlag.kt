/*
 * Feature flag with a single switch that stays off unless an implementation overrides it.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface ForceTvLayoutFeatureFlag : FeatureFlag {
    public val isEnabled: Boolean
        get() = false
}
