package ru.melrano.sdakit.core.utils.rx

import io.reactivex.Single

/**
 * Shares one running request among everyone who asks while it runs; the next request after it
 * ends starts anew. A cold share stops the request when its last subscriber leaves, a hot one lets
 * it run to its end.
 */
class SharedSingle<T> private constructor(private val hot: Boolean) {

    private val lock = Any()
    private var current: Single<T>? = null

    fun share(requestBlock: () -> Single<T>): Single<T> = synchronized(lock) {
        current ?: run {
            val request = requestBlock().doOnEvent { _, _ -> forget() }.doOnDispose { forget() }
            val shared = if (hot) request.cache() else request.toObservable().share().singleOrError()
            current = shared
            shared
        }
    }

    private fun forget() = synchronized(lock) { current = null }

    companion object {
        fun <T> cold(): SharedSingle<T> = SharedSingle(hot = false)

        fun <T> hot(): SharedSingle<T> = SharedSingle(hot = true)
    }
}
