package ru.melrano.sdakit.platform.layer.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * The default is an empty set, not null, so no code matches.
 */
interface RaiseErrorsToCriticalFeatureFlag : FeatureFlag {

    /**
     * VPS error codes; empty by default.
     */
    fun getVPSErrorCodes(): Set<Int> = emptySet()

}
