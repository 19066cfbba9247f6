/*
 * Chains a list of decorators around a final Single producer and invalidates all of them together.
 */
package ru.melrano.sdakit.core.utils.decorators

import io.reactivex.Single

class DecoratorsApplier<T : Any>(
    private val decorators: List<SingleProducerDecorator<T>>
) {

    fun applyAll(finalSingleProducer: () -> Single<T>): () -> Single<T> {
        var producer = finalSingleProducer
        // The last decorator in the list ends up outermost; an empty list returns
        // finalSingleProducer unchanged.
        decorators.forEach { decorator ->
            producer = decorator.decorate(producer)
        }
        return producer
    }

    fun invalidateAll() {
        decorators.forEach {
            it.invalidate()
        }
    }

}
