package ru.melrano.sdakit.kpss.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.kpss.config.DebugKpssFeatureFlag
import ru.melrano.sdakit.kpss.config.KpssFeatureFlag

/**
 * Exposes the settings of the KPSS (voice button) animations.
 */
interface KpssApi : Api {

    val kpssFeatureFlag: KpssFeatureFlag

    val debugKpssFeatureFlag: DebugKpssFeatureFlag

    /** The animations of the KPSS states and emotions, from the host's factory. */
    val kpssAnimationProvider: KpssAnimationProvider
}
