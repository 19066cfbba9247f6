package ru.melrano.sdakit.core.config.domain

import androidx.annotation.Keep

/**
 * Marker of a feature flag that the host gives through [FeatureFlagManager].
 */
@Keep
interface FeatureFlag
