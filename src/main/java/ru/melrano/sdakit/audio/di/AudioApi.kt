/*
 * Declares the audio services that other components can obtain. AudioComponent extends this
 * interface, so Dagger fills each property from the bindings of AudioModule and the modules it
 * includes, all of which are ProjectScope.
 */
package ru.melrano.sdakit.audio.di

import ru.melrano.sdakit.audio.config.TtsEngineFeatureFlag
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel
import ru.melrano.sdakit.audio.domain.processing.codec.AudioEncoderFactory
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactory
import ru.melrano.sdakit.audio.domain.recorder.SpeechToTextAudioConfig
import ru.melrano.sdakit.core.di.platform.Api

/**
 * A component interface that provides access to different audio features of the assistant
 */
public interface AudioApi : Api {

    public val audioRecorderFactory: AudioRecorderFactory

    public val audioPlayerModel: AudioPlayerModel

    public val audioEncoderFactory: AudioEncoderFactory

    public val speechToTextAudioConfig: SpeechToTextAudioConfig

    public val ttsEngineFeatureFlag: TtsEngineFeatureFlag
}
