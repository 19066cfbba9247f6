/*
 * Supplies the audio codec factories and the TTS engine flag to the audio component. Decoder
 * factories are bound straight to their implementations, while the encoder factory is built by
 * hand around the speech-to-text audio config. Every binding is ProjectScope, so each is created
 * once per component instance.
 */
package ru.melrano.sdakit.audio.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.audio.config.TtsEngineFeatureFlag
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoderFactory
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoderFactoryImpl
import ru.melrano.sdakit.audio.domain.processing.codec.AudioEncoderFactory
import ru.melrano.sdakit.audio.domain.processing.codec.AudioEncoderFactoryImpl
import ru.melrano.sdakit.audio.domain.processing.codec.oggopus.OpusDecoderFactory
import ru.melrano.sdakit.audio.domain.processing.codec.oggopus.OpusDecoderFactoryImpl
import ru.melrano.sdakit.audio.domain.recorder.SpeechToTextAudioConfig
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope

/**
 * Module for handling incoming and outgoing audio stream codecs.
 */
@Module
public interface AudioCodecModule {

    @Binds
    @ProjectScope
    public fun opusDecoderFactory(impl: OpusDecoderFactoryImpl): OpusDecoderFactory

    @Binds
    @ProjectScope
    public fun audioDecoderFactory(impl: AudioDecoderFactoryImpl): AudioDecoderFactory

    companion object {

        @Provides
        @ProjectScope
        public fun audioEncoderFactory(
            speechToTextAudioConfig: SpeechToTextAudioConfig
        ): AudioEncoderFactory = AudioEncoderFactoryImpl(speechToTextAudioConfig)

        @Provides
        @ProjectScope
        fun ttsEngineFeatureFlag(
            featureFlagManager: FeatureFlagManager
        ): TtsEngineFeatureFlag {
            // With no registered flag, an anonymous object that overrides nothing is returned, so
            // consumers get the interface defaults instead of null.
            return featureFlagManager.getFeatureFlag(TtsEngineFeatureFlag::class)
                ?: object : TtsEngineFeatureFlag {}
        }
    }
}
