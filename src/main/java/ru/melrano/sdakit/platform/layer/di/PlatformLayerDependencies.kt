/*
 * Declares what the platform layer may take from outside: an overridable host meta provider, which
 * is null unless overridden, plus a factory for the default set.
 */
package ru.melrano.sdakit.platform.layer.di

import androidx.annotation.Keep

import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.platform.layer.domain.HostMetaProvider

@Keep
interface PlatformLayerDependencies {
    /**
     * Provides an optional host meta.
     * By default, returns null.
     */
    @OverrideDependency
    val hostMetaProvider: HostMetaProvider?
        get() = null

    companion object {

        /**
         * Returns an instance that keeps every interface default.
         */
        @Keep
        fun defaultConfig(): PlatformLayerDependencies = PlatformLayerDependenciesDefaultConfig()
    }
}
