/*
 * Feature flag whose isCardEnabled property stays false unless an implementation overrides it.
 */
package ru.melrano.sdakit.messages.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface P2PTopContactCardFeatureFlag : FeatureFlag {
    val isCardEnabled: Boolean get() = false
}
