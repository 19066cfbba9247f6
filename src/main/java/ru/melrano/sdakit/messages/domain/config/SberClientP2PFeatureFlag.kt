/*
 * Feature flag whose isSberClientP2PEnabled stays false unless an implementation overrides it.
 */
package ru.melrano.sdakit.messages.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface SberClientP2PFeatureFlag : FeatureFlag {
    val isSberClientP2PEnabled: Boolean get() = false
}
