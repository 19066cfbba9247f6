@file:JvmName("ApiHelpers")

package ru.melrano.sdakit.core.di.platform

import androidx.annotation.Keep
import logging.Logger
import loggingapi.LoggerApi

/**
 * The type is resolved through the class overload, so callers need not pass a Class object.
 */
@Keep
inline fun <reified T : Api> getApi(): T = getApi(T::class.java)

@Keep
fun <T : Api> getApi(cls: Class<T>): T {
    return ApiRegistry.getApi(cls)
}

@Keep
inline fun <T, reified A : Api> api(
    crossinline getter: (A) -> T
): Lazy<T> = lazy {
    // Lookup happens on first access of the Lazy, not when the delegate is created.
    getter(getApi())
}

fun lazyApiByTag(tag: String): Lazy<Logger?> = lazy {
    // The tag lookup is deferred until first use, and the result may be null.
    getApi<LoggerApi>().loggerFactory()[tag]
}

/**
 * Lazily creates a value with the factory held by this lazy; [unused] is ignored.
 */
@Suppress("UNUSED_PARAMETER")
fun Lazy<*>.lazyFactory(unused: Unit): Lazy<Any> = lazy { (value as Factory0).create() }

fun <P1> Lazy<*>.lazyFactoryWithParams(params: () -> P1): Lazy<Any> =
    lazy { (value as Factory1).create(params()) }
