/*
 * Declares the fetch contract: from an operation config, resource configs and file name templates,
 * it emits a stream of ResourceFetchResult values.
 */
package ru.melrano.sdakit.downloads.domain

import io.reactivex.Observable
import ru.melrano.sdakit.downloads.data.FileNameTemplates
import ru.melrano.sdakit.downloads.data.config.ResourceConfig

interface ResourceFileFetcher {

    fun fetch(
        operationConfig: OperationConfig,
        resourceConfigObjects: List<ResourceConfig>,
        fileNameTemplates: FileNameTemplates,
        isSeparatedUrlsEnabled: Boolean = false
    ): Observable<ResourceFetchResult>
}
