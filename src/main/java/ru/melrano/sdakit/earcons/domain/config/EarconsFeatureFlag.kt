package ru.melrano.sdakit.earcons.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Earcons stay disabled unless an implementation overrides areEarconsEnabled to return true.
 */
public interface EarconsFeatureFlag : FeatureFlag {

    /**
     * Whether earcons should be enabled
     */
    public fun areEarconsEnabled(): Boolean = false
}
