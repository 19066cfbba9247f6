/*
 * Feature flag whose isRunAppDeeplinkEnabled switch is off by default; an implementation overrides
 * the getter to enable it.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface RunAppDeeplinkFeatureFlag : FeatureFlag {
    public val isRunAppDeeplinkEnabled: Boolean
        get() = false
}
