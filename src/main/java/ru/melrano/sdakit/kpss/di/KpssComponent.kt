package ru.melrano.sdakit.kpss.di

import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.kpss.config.DebugKpssFeatureFlag
import ru.melrano.sdakit.kpss.config.KpssFeatureFlag

/**
 * [KpssApi] over the host's feature flags; a flag the host does not give keeps its defaults.
 */
internal class KpssComponent private constructor(
    featureFlagManager: FeatureFlagManager
) : KpssApi {

    override val kpssFeatureFlag: KpssFeatureFlag =
        featureFlagManager.getFeatureFlag(KpssFeatureFlag::class) ?: object : KpssFeatureFlag {}

    override val debugKpssFeatureFlag: DebugKpssFeatureFlag =
        featureFlagManager.getFeatureFlag(DebugKpssFeatureFlag::class) ?: object : DebugKpssFeatureFlag {}

    companion object {
        /**
         * [dependencies] carry nothing the module reads; they are taken so the host's set stays whole.
         */
        @Suppress("UNUSED_PARAMETER")
        fun create(dependencies: KpssDependencies): KpssApi =
            KpssComponent(ApiHelpers.getApi(CoreConfigApi::class.java).featureFlagManager)
    }
}
