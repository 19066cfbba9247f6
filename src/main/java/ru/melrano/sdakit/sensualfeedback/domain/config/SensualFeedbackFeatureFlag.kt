/*
 * Feature toggles for sensual feedback, earcons and haptics, all off unless an implementation
 * overrides the getter.
 */
package ru.melrano.sdakit.sensualfeedback.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface SensualFeedbackFeatureFlag : FeatureFlag {

    val isSensualFeedbackEnabled: Boolean
        get() = false

    val isEarconsEnabled: Boolean
        get() = false

    val isHapticEnabled: Boolean
        get() = false
}
