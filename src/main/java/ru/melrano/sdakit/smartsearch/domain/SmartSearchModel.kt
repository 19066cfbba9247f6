package ru.melrano.sdakit.smartsearch.domain

import io.reactivex.Single

/**
 * Looks up the host's features that match a query.
 */
public interface SmartSearchModel {
    public fun search(query: String): Single<List<SmartSearchFeature>>
}
