package ru.melrano.sdakit.core.config.di

import android.content.SharedPreferences
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.SessionIdProvider
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.platform.Api

/**
 * Every property here is bound with ProjectScope in CoreConfigModule, so repeated reads from one
 * component return the same instance.
 */
interface CoreConfigApi : Api {
    /**
     * Gets feature flag manager.
     *
     *  @return [FeatureFlagManager]
     */
    val featureFlagManager: FeatureFlagManager

    /**
     * Gets a session manager.
     *
     *  @return [SessionIdProvider]
     */
    val sessionIdProvider: SessionIdProvider

    /**
     * Device id provider
     *
     *  @return [UUIDProvider]
     */
    val uuidProvider: UUIDProvider

    /**
     * App build config wrapper
     *
     *  @return [BuildConfigWrapper]
     */
    val buildConfigWrapper: BuildConfigWrapper

    /**
     * Gets view preferences.
     *
     *  @return [SharedPreferences]
     */
    @get:ViewPreferences
    val viewPreferences: SharedPreferences
}
