/*
 * Declares wrapping of a Single-producing block, plus an invalidate call whose effect each
 * implementation defines.
 */
package ru.melrano.sdakit.core.utils.decorators

import io.reactivex.Single

interface SingleProducerDecorator<T> {

    fun decorate(requestBlock: () -> Single<T>): () -> Single<T>

    fun invalidate()
}
