package ru.melrano.sdakit.core.di.platform

import androidx.annotation.Keep

/**
 * Marker of an api that [ApiRegistry] holds and hands out by its class.
 */
@Keep
interface Api
