package ru.melrano.sdakit.smartapps.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsConfig
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsInternalConfig
import ru.melrano.sdakit.smartapps.domain.webview.WebViewUrlLoader
import ru.melrano.sdakit.smartapps.domain.webview.WebViewUrlLoaderImpl

@Module
internal object SmartAppsCoreModule {

    @[Provides ProjectScope]
    fun smartAppsConfig(dependencies: SmartAppsDependencies): SmartAppsConfig = dependencies.smartAppsConfig

    @[Provides ProjectScope]
    fun smartAppsFeatureFlag(featureFlagManager: FeatureFlagManager): SmartAppsFeatureFlag =
        featureFlagManager.getFeatureFlag(SmartAppsFeatureFlag::class) ?: object : SmartAppsFeatureFlag {}

    /** The demo address counts only when the flags force it. */
    @[Provides ProjectScope]
    fun smartAppsInternalConfig(config: SmartAppsConfig, flag: SmartAppsFeatureFlag): SmartAppsInternalConfig =
        SmartAppsInternalConfig(
            showInTaskManager = config.showInTaskManager,
            demoUri = flag.demoUri.takeIf { flag.forceDemoUri },
            isCanvasCacheEnabled = flag.isCanvasCacheEnabled,
        )

    @[Provides ProjectScope]
    fun webViewUrlLoader(config: SmartAppsInternalConfig): WebViewUrlLoader = WebViewUrlLoaderImpl(config)
}
