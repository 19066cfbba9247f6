package ru.melrano.sdakit.tiny.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.bottompanel.config.BottomPanelConfig
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.interactors.SaveMessageInteractor
import ru.melrano.sdakit.dialog.domain.models.AssistantTinyModel
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.tiny.AssistantTinyPanelViewModelFactory
import ru.melrano.sdakit.tiny.TinyPlatformContextProvider
import ru.melrano.sdakit.tiny.TinyViewModel
import ru.melrano.sdakit.tiny.TinyViewModelImpl
import ru.melrano.sdakit.tiny.config.AssistantTinyPanelFeatureFlag
import ru.melrano.sdakit.tray.TrayRepository
import ru.melrano.sdakit.tray.config.TrayFeatureFlag

@Module
internal object TinyFeatureModule {

    @[Provides ProjectScope]
    fun assistantTinyPanelFeatureFlag(featureFlagManager: FeatureFlagManager): AssistantTinyPanelFeatureFlag {
        // With no flag registered, the interface defaults apply.
        return featureFlagManager.getFeatureFlag(AssistantTinyPanelFeatureFlag::class)
            ?: object : AssistantTinyPanelFeatureFlag {}
    }

    @[Provides ProjectScope]
    fun assistantTinyPanelViewModelFactory(
        platformLayer: PlatformLayer,
        messageFactory: MessageFactory,
        saveMessageInteractor: SaveMessageInteractor,
        featureFlag: AssistantTinyPanelFeatureFlag,
        bottomPanelConfig: BottomPanelConfig,
        trayRepository: TrayRepository,
        trayFeatureFlag: TrayFeatureFlag,
        assistantTinyModel: AssistantTinyModel,
        kpssAnimationProvider: KpssAnimationProvider
    ): AssistantTinyPanelViewModelFactory {
        // Each panel gets its own view model over the one platform layer.
        return object : AssistantTinyPanelViewModelFactory {
            override fun get(): TinyViewModel = TinyViewModelImpl(
                platformLayer, TinyPlatformContextProvider(), messageFactory, saveMessageInteractor, featureFlag,
                bottomPanelConfig, trayRepository, trayFeatureFlag, assistantTinyModel, kpssAnimationProvider
            )
        }
    }
}
