/*
 * Feature flag that reports disabled unless an implementation overrides isEnabled.
 */
package ru.melrano.sdakit.vps.client.domain.config

import androidx.annotation.Keep
import ru.melrano.sdakit.core.config.domain.FeatureFlag

@Keep
interface BrokerageTokenFeatureFlag : FeatureFlag {

    fun isEnabled(): Boolean = false
}
