/*
 * Single warm-up-on-touch toggle, off unless an implementation overrides isEnabled.
 */
package ru.melrano.sdakit.smartapps.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface EribWarmUpOnTouchFeatureFlag : FeatureFlag {
    val isEnabled: Boolean
        get() = false
}
