/*
 * Feature flag whose check is a function that returns false unless an implementation overrides it.
 */
package ru.melrano.sdakit.messages.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface P2PPaymentSystemIconFeatureFlag : FeatureFlag {
    fun arePaymentSystemIconsEnabled(): Boolean = false
}
