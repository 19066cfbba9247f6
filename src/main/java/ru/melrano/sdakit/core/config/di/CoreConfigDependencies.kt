/*
 * Supplies optional overrides for the feature flag manager and the UUID provider. Both getters
 * default to null, so empty() overrides nothing.
 */
package ru.melrano.sdakit.core.config.di

import androidx.annotation.Keep

import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.platform.OverrideDependency

@Keep
interface CoreConfigDependencies {

    @OverrideDependency
    val featureFlagManager: FeatureFlagManager? get() = null

    @OverrideDependency
    val uuidProvider: UUIDProvider? get() = null

    companion object {

        @Keep
        fun empty(): CoreConfigDependencies = object : CoreConfigDependencies {}
    }
}
