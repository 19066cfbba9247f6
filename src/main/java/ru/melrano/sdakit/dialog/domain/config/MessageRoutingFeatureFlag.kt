/*
 * Feature flag whose isMessageRoutingEnabled switch is off by default; an implementation overrides
 * the getter to turn it on.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface MessageRoutingFeatureFlag : FeatureFlag {
    public val isMessageRoutingEnabled: Boolean
        get() = false
}
