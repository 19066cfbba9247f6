package ru.melrano.sdakit.platform.layer.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactory
import ru.melrano.sdakit.characters.domain.CharacterMessageProcessor
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactory
import ru.melrano.sdakit.fake.messages.domain.SystemMessageHandler
import ru.melrano.sdakit.messages.domain.AppInfoMessageIdMapper
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.interactors.suggest.SuggestMessageFactory
import ru.melrano.sdakit.messages.processing.domain.SystemMessageExecutor
import ru.melrano.sdakit.platform.layer.domain.CanceledMessageIdHolderImpl
import ru.melrano.sdakit.platform.layer.domain.PlatformLayerImpl
import ru.melrano.sdakit.platform.layer.domain.autolistening.AutoListeningEventBusImpl
import ru.melrano.sdakit.session.domain.UserActivityWatcher
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher
import ru.melrano.sdakit.vps.client.domain.VpsClientFactory

/**
 * The platform layer: the VPS client, the microphone and the speaker, and the message model.
 */
@Module
internal object PlatformLayerModule {

    @Provides
    @ProjectScope
    fun autoListeningEventBus(): AutoListeningEventBusImpl = AutoListeningEventBusImpl()

    @Provides
    @ProjectScope
    fun canceledMessageIdHolder(): CanceledMessageIdHolderImpl = CanceledMessageIdHolderImpl()

    @Provides
    @ProjectScope
    fun platformLayer(
        vpsClientFactory: VpsClientFactory,
        vpsTokenWatcher: VPSTokenWatcher,
        audioRecorderFactory: AudioRecorderFactory,
        audioPlayerModel: AudioPlayerModel,
        permissionsFactory: PermissionsFactory,
        messageFactory: MessageFactory,
        suggestMessageFactory: SuggestMessageFactory,
        appInfoMessageIdMapper: AppInfoMessageIdMapper,
        autoListeningEventBus: AutoListeningEventBusImpl,
        canceledMessageIdHolder: CanceledMessageIdHolderImpl,
        userActivityWatcher: UserActivityWatcher,
        fakeSystemMessageHandler: SystemMessageHandler,
        systemMessageExecutor: SystemMessageExecutor,
        characterMessageProcessor: CharacterMessageProcessor,
        loggerFactory: LoggerFactory
    ): PlatformLayerImpl = PlatformLayerImpl(
        vpsClientFactory,
        vpsTokenWatcher,
        audioRecorderFactory,
        audioPlayerModel,
        permissionsFactory.create(null),
        messageFactory,
        suggestMessageFactory,
        appInfoMessageIdMapper,
        autoListeningEventBus,
        canceledMessageIdHolder,
        userActivityWatcher,
        fakeSystemMessageHandler,
        systemMessageExecutor,
        characterMessageProcessor,
        loggerFactory
    )
}
