package ru.melrano.sdakit.spotter.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactory
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.spotter.domain.SpotterModelFactory
import ru.melrano.sdakit.spotter.domain.SpotterRecognizer
import ru.melrano.sdakit.spotter.domain.SpotterRecognizerImpl
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag

@Module
internal object SpotterRecognitionModule {

    @Provides
    @ProjectScope
    fun spotterRecognizer(
        spotterModelFactory: SpotterModelFactory,
        spotterFeatureFlag: SpotterFeatureFlag,
        audioRecorderFactory: AudioRecorderFactory,
        globalCoroutineScope: CoroutineScope,
        loggerFactory: LoggerFactory
    ): SpotterRecognizer = SpotterRecognizerImpl(
        spotterModelFactory.create(),
        spotterFeatureFlag,
        audioRecorderFactory,
        globalCoroutineScope,
        loggerFactory
    )
}
