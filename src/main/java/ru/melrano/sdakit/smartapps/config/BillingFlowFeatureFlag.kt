package ru.melrano.sdakit.smartapps.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * The feature flag for billing flow feature.
 */
public interface BillingFlowFeatureFlag : FeatureFlag {

    /**
     * Returns false if you shouldn't use billing flow feature
     */
    fun isBillingFlowEnabled(): Boolean = false

}
