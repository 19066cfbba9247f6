/*
 * Hands out one preference-backed config per feature flag, building it lazily on first request and
 * reusing it afterwards, so each flag registers only one preference listener.
 */
package ru.selranex.common

import android.content.SharedPreferences

import ru.selranex.common.entity.FeatureFlag
import ru.selranex.common.repoImpl.FeatureConfigImpl
import ru.selranex.common.repository.IFeatureConfig

class FeatureFlagManager(private val prefs: SharedPreferences) {
    private val featureConfigs = mutableMapOf<FeatureFlag, IFeatureConfig>()

    fun getFeatureConfig(featureFlag: FeatureFlag): IFeatureConfig {
        // Create the FeatureConfig instance if it doesn't already exist for this flag
        return featureConfigs.getOrPut(featureFlag) {
            FeatureConfigImpl(prefs, featureFlag.key, featureFlag.defaultValue)
        }
    }

    /**
     * Reads the config's cached value, which stays current through preference-change callbacks
     * rather than a fresh read of prefs.
     */
    fun isEnabled(featureFlag: FeatureFlag) = getFeatureConfig(featureFlag).enabled
}
