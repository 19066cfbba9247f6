/*
 * Feature flag for Amplitude analytics, off unless an implementation overrides it.
 */
package ru.melrano.sdakit.assistant.analytics.domain

import androidx.annotation.Keep
import ru.melrano.sdakit.core.config.domain.FeatureFlag

@Keep
interface AssistantAnalyticsFeatureFlag : FeatureFlag {

    fun isAmplitudeEnabled(): Boolean = false
}
