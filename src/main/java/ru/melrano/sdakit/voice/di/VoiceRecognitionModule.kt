package ru.melrano.sdakit.voice.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactory
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactory
import ru.melrano.sdakit.voice.MusicRecognizer
import ru.melrano.sdakit.voice.VoiceRecognizer
import ru.melrano.sdakit.voice.domain.MusicRecognizerImpl
import ru.melrano.sdakit.voice.domain.VoiceRecognizerImpl
import ru.melrano.sdakit.voice.domain.VpsAudioRecognizer
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher
import ru.melrano.sdakit.vps.client.domain.VpsClientFactory

@Module
internal object VoiceRecognitionModule {

    @Provides
    @ProjectScope
    fun voiceRecognizer(
        vpsClientFactory: VpsClientFactory,
        vpsTokenWatcher: VPSTokenWatcher,
        audioRecorderFactory: AudioRecorderFactory,
        permissionsFactory: PermissionsFactory,
        loggerFactory: LoggerFactory
    ): VoiceRecognizer = VoiceRecognizerImpl { mapper ->
        VpsAudioRecognizer(vpsClientFactory, vpsTokenWatcher, audioRecorderFactory, permissionsFactory.create(null), mapper, loggerFactory)
    }

    @Provides
    @ProjectScope
    fun musicRecognizer(
        vpsClientFactory: VpsClientFactory,
        vpsTokenWatcher: VPSTokenWatcher,
        audioRecorderFactory: AudioRecorderFactory,
        permissionsFactory: PermissionsFactory,
        loggerFactory: LoggerFactory
    ): MusicRecognizer = MusicRecognizerImpl { mapper ->
        VpsAudioRecognizer(vpsClientFactory, vpsTokenWatcher, audioRecorderFactory, permissionsFactory.create(null), mapper, loggerFactory)
    }
}
