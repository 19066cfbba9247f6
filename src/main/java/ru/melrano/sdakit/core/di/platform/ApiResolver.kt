package ru.melrano.sdakit.core.di.platform

import androidx.annotation.Keep

/**
 * Class that contains a list of all ApiProviders.
 */
@Keep
class ApiResolver(
    val apiProviders: Map<Class<out Api>, ApiProvider>
) {
    /**
     * Dynamically extendable map with providers.
     *
     * Underlying map is modified when the resolver is extended.
     */
    val mutableProvides = apiProviders.toMutableMap()

    /**
     * Retrieves ApiProvider responsible for building requested type of Api.
     */
    private fun <T : Api> getProvider(c: Class<T>): ApiProvider {
        // The match is on the exact class key, with no subtype search.
        return mutableProvides[c] ?: throw RuntimeException("API Provider not found for $c")
    }
    /**
     * Retrieves api by its class. Throws if no Provider exists for the Api.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Api> resolveApi(cls: Class<T>): T {
        // Each call asks the provider again; caching is left to ApiRegistry.
        return getProvider(cls).get() as T
    }

    /**
     * Adds all providers of another resolver to this already existing one.
     */
    fun extend(with: ApiResolver) {
        // Keys already present are overwritten by the other resolver's providers. apiProviders
        // stays unchanged, since it was copied at construction.
        mutableProvides.putAll(with.mutableProvides)
    }
}
