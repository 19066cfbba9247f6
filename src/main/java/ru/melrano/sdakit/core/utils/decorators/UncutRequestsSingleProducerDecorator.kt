package ru.melrano.sdakit.core.utils.decorators

import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import ru.melrano.sdakit.core.utils.rx.subscribeBy

/**
 * A decorated producer that wraps single request invocations. While the last stored value passes
 * [checkValue] and no request is in flight, that value is returned instead of running the request.
 * Otherwise the request is run, and only the result of the most recently subscribed request is
 * stored and emitted.
 *
 * @param T the type of the value emitted by the source observable.
 * @param checkValue the function that checks if the value is acceptable or not.
 * @param initialSettings the function that sets any settings to a value that is received or created.
 * @param successCallback the function that is called with each stored value.
 *
 */
class UncutRequestsSingleProducerDecorator<T : Any>(
    private val checkValue: (T) -> Boolean,
    private val initialSettings: (T) -> T,
    private val successCallback: (T) -> Unit
) : SingleProducerDecorator<T?> {

    /**
     * Last value that passed through initialSettings; null means nothing is cached.
     */
    private val lastCorrectRef = AtomicReference<T?>(null)

    /**
     * Id of the only request whose result may be stored; null while none is in flight.
     */
    private val currentRequest = AtomicReference<String?>(null)

    override fun decorate(requestBlock: () -> Single<T?>) = { wrapRequest(requestBlock) }

    private fun wrapRequest(requestBlock: () -> Single<T?>): Single<T?> {
        // return 'as-is' if value is still valid
        lastCorrectRef.get()?.let { local ->
            if (checkValue(local) && currentRequest.get().isNullOrEmpty()) {
                return Single.just(local)
            }
        }


        val subject = SingleSubject.create<T?>()

        // Nothing runs until the returned Single is subscribed; each subscription starts its own
        // request.
        return subject.doOnSubscribe {
            val requestId = UUID.randomUUID().toString()

            requestBlock()
                .doOnSubscribe { currentRequest.set(requestId) }
                .subscribeBy(
                    onSuccess = { value ->
                        if (currentRequest.compareAndSet(requestId, null)) {
                            if (value != null) {

                                val valueToReturn = initialSettings(value)
                                lastCorrectRef.set(valueToReturn)
                                subject.onSuccess(valueToReturn)
                                successCallback(valueToReturn)
                            } else {
                                invalidate()
                            }
                        }
                    },
                    onError = {
                        invalidate()
                        if (!subject.hasValue() && !subject.hasThrowable()) {
                            subject.onError(it)
                        }
                    }
                )
        }
    }

    override fun invalidate() {
        lastCorrectRef.set(null)
        // Clearing the id makes any in-flight result stale, since its compareAndSet then fails.
        currentRequest.set(null)
    }
}
