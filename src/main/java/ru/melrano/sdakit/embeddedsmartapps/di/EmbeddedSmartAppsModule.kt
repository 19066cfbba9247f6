package ru.melrano.sdakit.embeddedsmartapps.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppRegistry
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppRegistryImpl
import ru.melrano.sdakit.messages.domain.interactors.AppInfoJsonParser
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.smartapps.domain.SmartAppMessageRouter
import ru.melrano.sdakit.smartapps.domain.SmartAppRegistry
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import ru.melrano.sdakit.state.domain.AssistantStateModel

@Module
internal object EmbeddedSmartAppsModule {

    @[Provides ProjectScope]
    fun embeddedSmartAppRegistry(
        platformLayer: PlatformLayer,
        messageRouter: SmartAppMessageRouter,
        smartAppRegistry: SmartAppRegistry,
        appInfoJsonParser: AppInfoJsonParser,
        assistantStateModel: AssistantStateModel,
        featureFlag: SmartAppsFeatureFlag,
        loggerFactory: LoggerFactory,
    ): EmbeddedSmartAppRegistry = EmbeddedSmartAppRegistryImpl(
        platformLayer, messageRouter, smartAppRegistry, appInfoJsonParser, assistantStateModel, featureFlag, loggerFactory
    )
}
