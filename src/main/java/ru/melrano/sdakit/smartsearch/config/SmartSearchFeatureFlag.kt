package ru.melrano.sdakit.smartsearch.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Defines is SmartSearch feature enabled.
 */
public interface SmartSearchFeatureFlag : FeatureFlag {
    /** Is smart search feature enabled. */
    public val isSmartSearchEnabled: Boolean
        get() = false

}
