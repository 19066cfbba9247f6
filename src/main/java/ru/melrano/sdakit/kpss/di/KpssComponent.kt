package ru.melrano.sdakit.kpss.di

import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.kpss.config.DebugKpssFeatureFlag
import ru.melrano.sdakit.kpss.config.KpssFeatureFlag

/**
 * [KpssApi] over the host's feature flags and animations; a flag the host does not give keeps its
 * defaults.
 */
internal class KpssComponent private constructor(
    featureFlagManager: FeatureFlagManager,
    override val kpssAnimationProvider: KpssAnimationProvider
) : KpssApi {

    override val kpssFeatureFlag: KpssFeatureFlag =
        featureFlagManager.getFeatureFlag(KpssFeatureFlag::class) ?: object : KpssFeatureFlag {}

    override val debugKpssFeatureFlag: DebugKpssFeatureFlag =
        featureFlagManager.getFeatureFlag(DebugKpssFeatureFlag::class) ?: object : DebugKpssFeatureFlag {}

    companion object {
        fun create(dependencies: KpssDependencies): KpssApi =
            KpssComponent(
                ApiHelpers.getApi(CoreConfigApi::class.java).featureFlagManager,
                dependencies.kpssAnimationProviderFactory.create()
            )
    }
}
