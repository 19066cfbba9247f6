package ru.melrano.sdakit.kpss.di

import androidx.annotation.Keep
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.kpss.KpssAnimationProviderFactory

/**
 * What the host gives the KPSS (voice button) module; the module takes its settings from the
 * feature flags, so nothing is required. Without a factory of the animations, every animation is
 * empty.
 */
@Keep
interface KpssDependencies {

    val kpssAnimationProviderFactory: KpssAnimationProviderFactory
        get() = object : KpssAnimationProviderFactory {
            override fun create(): KpssAnimationProvider = KpssAnimationProvider.EMPTY
        }
}
