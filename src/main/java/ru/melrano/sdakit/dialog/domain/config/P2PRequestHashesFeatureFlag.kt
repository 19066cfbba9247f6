/*
 * Feature flag whose isRequestHashesEnabled switch is off by default; an implementation overrides
 * the getter to enable it.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface P2PRequestHashesFeatureFlag : FeatureFlag {

    public val isRequestHashesEnabled: Boolean
        get() = false
}
