package ru.melrano.sdakit.kpss.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Feature flag for the debug settings.
 */
interface DebugKpssFeatureFlag : FeatureFlag {

    /**
     * Defines what kind of animation provider will be used.
     */
    fun kpssProviderType(): KpssProviderType = KpssProviderType.ALL

    /**
     * Kind of animation provider.
     */
    enum class KpssProviderType {
        /**
         * ALL is what kpssProviderType returns unless an implementation overrides it.
         */
        ALL,
        POOR,
        RESOURCES,
        FILES
    }
}
