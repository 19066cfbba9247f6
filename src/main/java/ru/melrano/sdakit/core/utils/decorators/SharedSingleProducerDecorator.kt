/*
 * Routes each decorated request block through the current SharedSingle, and invalidate swaps in a
 * new cold instance.
 */
package ru.melrano.sdakit.core.utils.decorators

import io.reactivex.Single
import ru.melrano.sdakit.core.utils.rx.SharedSingle

internal class SharedSingleProducerDecorator<T> : SingleProducerDecorator<T> {

    private fun wrapRequest(requestBlock: () -> Single<T>): Single<T> = sharedSingle.share(requestBlock)

    @Volatile
    private var sharedSingle: SharedSingle<T> = SharedSingle.cold()

    /**
     * The lambda reads sharedSingle on every call, so calls after invalidate use the new instance.
     */
    override fun decorate(requestBlock: () -> Single<T>): () -> Single<T> = { wrapRequest(requestBlock) }

    override fun invalidate() {
        sharedSingle = SharedSingle.cold()
    }
}
