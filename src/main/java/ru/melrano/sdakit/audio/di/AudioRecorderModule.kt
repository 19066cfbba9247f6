/*
 * Binds the recording-side interfaces to implementations that Dagger must be able to create
 * itself. Each binding is ProjectScope, so the config, recorder, thread manager and factories are
 * shared within one audio component. AudioApi exposes only the recorder factory and the
 * speech-to-text config; the other bindings serve injection inside the graph.
 */
package ru.melrano.sdakit.audio.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.audio.domain.recorder.AudioRecordFactory
import ru.melrano.sdakit.audio.domain.recorder.AudioRecordFactoryImpl
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorder
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactory
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactoryImpl
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderImpl
import ru.melrano.sdakit.audio.domain.recorder.AudioThreadManager
import ru.melrano.sdakit.audio.domain.recorder.AudioThreadManagerImpl
import ru.melrano.sdakit.audio.domain.recorder.SpeechToTextAudioConfig
import ru.melrano.sdakit.audio.domain.recorder.SpeechToTextAudioConfigImpl
import ru.melrano.sdakit.core.di.scopes.ProjectScope

/**
 * This module provides [AudioRecorder] implementation.
 */
@Module
internal interface AudioRecorderModule {

    @Binds
    @ProjectScope
    fun speechToTextAudioConfig(impl: SpeechToTextAudioConfigImpl): SpeechToTextAudioConfig

    @Binds
    @ProjectScope
    fun audioRecorderFactory(impl: AudioRecorderFactoryImpl): AudioRecorderFactory

    /**
     * Because of the scope, every class in this component that injects AudioRecorder gets the same
     * recorder instance.
     */
    @Binds
    @ProjectScope
    fun audioRecorder(impl: AudioRecorderImpl): AudioRecorder

    @Binds
    @ProjectScope
    fun audioThreadManager(impl: AudioThreadManagerImpl): AudioThreadManager

    @Binds
    @ProjectScope
    fun audioRecordFactory(impl: AudioRecordFactoryImpl): AudioRecordFactory
}
