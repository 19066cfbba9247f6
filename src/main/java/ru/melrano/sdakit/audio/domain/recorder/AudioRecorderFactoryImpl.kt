/*
 * Holds the injected dependencies and passes them to a new AudioRecorderImpl on every create call.
 * Each recorder is therefore a separate instance, but all of them share the same record factory,
 * schedulers, metric reporter, config, thread manager and logger factory.
 */
package ru.melrano.sdakit.audio.domain.recorder

import javax.inject.Inject

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter

internal class AudioRecorderFactoryImpl @Inject constructor(
    private val audioRecordFactory: AudioRecordFactory,
    private val rxSchedulers: RxSchedulers,
    private val performanceMetricReporter: PerformanceMetricReporter,
    private val config: SpeechToTextAudioConfig,
    private val threadManager: AudioThreadManager,
    private val loggerFactory: LoggerFactory
) : AudioRecorderFactory {

    override fun create(): AudioRecorder {
        return AudioRecorderImpl(
            audioRecordFactory,
            rxSchedulers,
            performanceMetricReporter,
            config,
            threadManager,
            loggerFactory
        )
    }
}
