/*
 * Declares what the smart search module exposes to other modules: its model and its feature flag,
 * both reachable through the Api lookup.
 */
package ru.melrano.sdakit.smartsearch.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.smartsearch.config.SmartSearchFeatureFlag
import ru.melrano.sdakit.smartsearch.domain.SmartSearchModel

/**
 * @suppress
 */
public interface SmartSearchApi : Api {
    public val smartSearchModel: SmartSearchModel

    public val smartSearchFeatureFlag: SmartSearchFeatureFlag
}
