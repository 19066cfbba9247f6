package ru.melrano.sdakit.core.di.platform

import androidx.annotation.Keep
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.logging.domain.LocalLogger

@Keep
object ApiHelpers {

    /**
     * The type is resolved through the class overload, so callers need not pass a Class object.
     */
    @Keep
    inline fun <reified T : Api> getApi(): T = getApi(T::class.java)

    @Keep
    @JvmStatic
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

    fun lazyApiByTag(tag: String): Lazy<LocalLogger> = lazy {
        // The tag lookup is deferred until first use.
        getApi<CoreLoggingApi>().loggerFactory.get(tag)
    }

    fun logTag(tag: String): Lazy<LocalLogger> = lazyApiByTag(tag)

    fun buildLocalLoggerByTag(tag: String): Lazy<LocalLogger> = lazyApiByTag(tag)

    /**
     * Lazily creates a value with the factory held by [factory] and the parameter given by [params].
     */
    @Suppress("UNCHECKED_CAST")
    fun <P1, T> lazyFactoryWithParams(factory: Lazy<Factory1<P1, T>>, params: () -> P1): Lazy<T> =
        lazy { factory.value.create(params()) }

    /**
     * Same as [lazyFactoryWithParams] for factories that take the activity.
     */
    fun <P1, T> withActivity(factory: Lazy<Factory1<P1, T>>, activity: () -> P1): Lazy<T> =
        lazyFactoryWithParams(factory, activity)
}
