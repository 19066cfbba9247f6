package ru.melrano.sdakit.core.utils.rx

import io.reactivex.Single

/**
 * Single factories.
 */
object Singles {

    /**
     * Like Single.fromCallable, but an error that comes after the subscriber left is dropped
     * instead of going to the global error handler.
     */
    fun <T : Any> fromCallableSafe(callable: () -> T): Single<T> = Single.create { emitter ->
        val value = try {
            callable()
        } catch (e: Throwable) {
            emitter.tryOnError(e)
            return@create
        }
        emitter.onSuccess(value)
    }
}
