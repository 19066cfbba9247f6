package ru.melrano.sdakit.core.di.platform

import androidx.annotation.Keep

/**
 * Interface that represents a single provider of an api.
 */
@Keep
fun interface ApiProvider {

    /**
     * Returns an instance of an api implementation.
     */
    fun get(): Api
}
