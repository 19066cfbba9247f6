package ru.melrano.sdakit.paylibnative.api.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Here add properties that will have some configurable values.
 * For example add there new feature flags
 */
public interface PaylibNativeFeatureFlags : FeatureFlag {
    /**
     * spasibo enabled
     */
    public val isSpasiboEnabled: Boolean
        get() = true

    /**
     * gpay enabled
     */
    public val isGPayEnabled: Boolean
        get() = true

    /**
     * gpay test environment enabled
     */
    public val isGPayTestEnvironmentEnabled: Boolean
        get() = false

    /**
     * web usage enabled
     */
    public val isUseWebEnabled: Boolean
        get() = true

    /**
     * paylib usage save card mechanism enabled
     */
    public val isPaylibUseSaveCardFlowEnabled: Boolean
        get() = false

    /**
     * paylib design 2 enabled
     */
    public val isPaylibDesign2Enabled: Boolean
        get() = false
}
