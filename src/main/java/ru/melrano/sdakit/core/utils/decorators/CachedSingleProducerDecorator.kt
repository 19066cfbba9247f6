package ru.melrano.sdakit.core.utils.decorators

import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import ru.melrano.sdakit.core.utils.rx.subscribeBy

/**
 * Decorator that caches value that was returned by [requestBlock].
 * If local cached value returns not empty value then cached value is returned, another way a new value gets
 * via requestBlock.
 * Use boolean flag 'forceCached' with true if you want, after the first request, to get the empty value at once
 * and refresh the cached value via requestBlock in background.
 */
class CachedSingleProducerDecorator<T : Any>(
    private val emptyValueProducer: () -> T,
    private val checkValue: (T) -> Boolean,
    private val forceCached: Boolean
) : SingleProducerDecorator<T> {

    internal val responseValue = AtomicReference(emptyValueProducer())
    private var useCache = AtomicBoolean(false)

    private fun wrapRequest(requestBlock: () -> Single<T>): Single<T> {
        // The value is read once, when the Single is built, not on subscribe.
        val currentValue = responseValue.get()
        // A value passing checkValue is served without calling requestBlock.
        return if (checkValue(currentValue)) {
            Single.just(currentValue)
        } else if (useCache.get()) {
            // The caller gets an empty value at once. The refresh starts on subscribe, is not tied
            // to the caller's subscription, and its result only serves later calls.
            Single.just(emptyValueProducer()).doOnSubscribe {
                requestBlock().subscribeBy(onSuccess = {
                    responseValue.set(it)
                })
            }
        } else {
            requestBlock().map {
                responseValue.set(it)
                it
            }.doOnSuccess {
                // Any end of the first request (success, error or dispose) switches to background
                // refresh. The flag is never reset, and invalidate does not clear it.
                if (forceCached) {
                    useCache.set(true)
                }
            }.doOnError {
                if (forceCached) {
                    useCache.set(true)
                }
            }.doOnDispose {
                if (forceCached) {
                    useCache.set(true)
                }
            }
        }
    }

    override fun decorate(requestBlock: () -> Single<T>): () -> Single<T> {
        return { wrapRequest(requestBlock) }
    }

    override fun invalidate() {
        responseValue.set(emptyValueProducer())
    }
}
