/*
 * Callers obtain a KpssAnimationProvider through create() rather than constructing one directly.
 */
package ru.melrano.sdakit.kpss

import androidx.annotation.Keep

@Keep
interface KpssAnimationProviderFactory {
    fun create(): KpssAnimationProvider
}
