/*
 * Wraps a Single producer so each value is adjusted by initialSettings and then checked, with
 * every attempt timed out and retried. A final failure becomes an empty value, and successCallback
 * receives that fallback too.
 */
package ru.melrano.sdakit.core.utils.decorators

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class HandleTimeoutSingleProducerDecorator<T : Any>(
    private val config: Config,
    private val timeoutScheduler: Scheduler,
    private val requestScheduler: Scheduler,
    private val emptyValueProducer: () -> T,
    private val checkValue: (T) -> Boolean,
    private val initialSettings: (T) -> T,
    private val successCallback: (T) -> Unit
) : SingleProducerDecorator<T> {

    interface Config {
        fun retryCount(): Int
        /**
         * Global timeout for all requests
         */
        fun timeoutMillis(): Long
    }

    private fun wrapRequest(requestBlock: () -> Single<T>): Single<T> {
        // The global timeout is split across attempts: with timeoutMillis 3000 and retryCount 3,
        // each attempt gets 1000 ms, and retry(2) allows three attempts in all.
        return requestBlock()
            .map {
                val value = initialSettings(it)
                // A rejected value becomes an error, so it is retried the same way as a timeout.
                if (!checkValue(value)) {
                    throw IllegalArgumentException("empty or expired value")
                } else {
                    value
                }
            }
            .timeout(config.timeoutMillis() / config.retryCount(), TimeUnit.MILLISECONDS, timeoutScheduler)
            .retry(config.retryCount() - 1L)
            .subscribeOn(requestScheduler)
            .onErrorReturn { emptyValueProducer() }
            .doOnSuccess(successCallback)
    }

    override fun decorate(requestBlock: () -> Single<T>): () -> Single<T> {
        return { wrapRequest(requestBlock) }
    }

    override fun invalidate() {

    }
}
