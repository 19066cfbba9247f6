package ru.melrano.sdakit.smartsearch.domain

import io.reactivex.Single
import javax.inject.Inject
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers

/**
 * Asks the host's source off the main thread; without a source nothing is found.
 */
internal class SmartSearchModelImpl @Inject constructor(
    private val smartSearchSource: SmartSearchSource?,
    private val rxSchedulers: RxSchedulers
) : SmartSearchModel {

    override fun search(query: String): Single<List<SmartSearchFeature>> {
        val source = smartSearchSource ?: return Single.just(emptyList())
        return Single.fromCallable { source.load(query) }
            .subscribeOn(rxSchedulers.io())
    }
}
