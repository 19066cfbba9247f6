/*
 * Wires the playback chain for the audio component. A track factory feeds the player factory,
 * which, together with the decoder factory, Rx schedulers, logging, performance reporting and a
 * feature flag, builds the single AudioPlayerModel. The analytics implementation and the feature
 * flag are chosen at provision time, by API level and by what the flag manager returns. Every
 * binding is ProjectScope, so each is created once per component instance.
 */
package ru.melrano.sdakit.audio.di

import android.os.Build
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.audio.config.AudioPlayerFeatureFlag
import ru.melrano.sdakit.audio.domain.analytics.AudioAnalytics
import ru.melrano.sdakit.audio.domain.analytics.AudioAnalyticsEmptyImpl
import ru.melrano.sdakit.audio.domain.analytics.AudioAnalyticsImpl
import ru.melrano.sdakit.audio.domain.player.AudioPlayerFactory
import ru.melrano.sdakit.audio.domain.player.AudioPlayerFactoryImpl
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModelImpl
import ru.melrano.sdakit.audio.domain.player.AudioTrackFactory
import ru.melrano.sdakit.audio.domain.player.AudioTrackFactoryImpl
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoderFactory
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter

/**
 * This module contains bindings for [AudioPlayerModel] class.
 */
@Module
public object AudioPlayerModule {

    /**
     * The API level picks the implementation. A device on API 24 (N) or later gets
     * AudioAnalyticsImpl backed by the shared Analytics. A device on API 23 gets
     * AudioAnalyticsEmptyImpl, which takes no Analytics, so the argument is unused there.
     */
    @Provides
    @ProjectScope
    public fun audioAnalytics(analytics: Analytics): AudioAnalytics =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AudioAnalyticsImpl(analytics)
        } else {
            AudioAnalyticsEmptyImpl()
        }

    @Provides
    @ProjectScope
    public fun audioTrackFactory(): AudioTrackFactory = AudioTrackFactoryImpl()

    @Provides
    @ProjectScope
    public fun audioPlayerFactory(
        trackFactory: AudioTrackFactory,
        audioAnalytics: AudioAnalytics
    ): AudioPlayerFactory = AudioPlayerFactoryImpl(trackFactory, audioAnalytics)

    /**
     * If the flag manager has no AudioPlayerFeatureFlag, an anonymous object that overrides
     * nothing is returned, so the player always receives a non-null flag carrying the interface
     * defaults.
     */
    @Provides
    @ProjectScope
    public fun audioPlayerModelFeatureFlag(featureFlagManager: FeatureFlagManager)
        : AudioPlayerFeatureFlag {
        return featureFlagManager.getFeatureFlag(AudioPlayerFeatureFlag::class)
            ?: object : AudioPlayerFeatureFlag {}
    }

    /**
     * The model is built by hand rather than bound, so the flag chosen above and the decoder
     * factory bound in AudioCodecModule are passed explicitly by name.
     */
    @Provides
    @ProjectScope
    public fun audioPlayerModel(
        audioPlayerFactory: AudioPlayerFactory,
        rxSchedulers: RxSchedulers,
        loggerFactory: LoggerFactory,
        audioDecoderFactory: AudioDecoderFactory,
        performanceMetricReporter: PerformanceMetricReporter,
        audioPlayerFeatureFlag: AudioPlayerFeatureFlag
    ): AudioPlayerModel = AudioPlayerModelImpl(
        audioPlayerFactory = audioPlayerFactory,
        rxSchedulers = rxSchedulers,
        loggerFactory = loggerFactory,
        audioDecoderFactory = audioDecoderFactory,
        performanceMetricReporter = performanceMetricReporter,
        audioPlayerFeatureFlag = audioPlayerFeatureFlag
    )
}
