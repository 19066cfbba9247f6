package ru.melrano.sdakit.downloads.domain

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.melrano.sdakit.downloads.data.DownloadStorage
import ru.melrano.sdakit.downloads.data.FileNameTemplates
import ru.melrano.sdakit.downloads.data.config.ResourceConfig

/**
 * Downloads each resource into the storage, one after another, and emits it once it is written; a
 * failed download ends the stream with an [IOException].
 */
internal class ResourceFileFetcherImpl(
    private val httpClient: OkHttpClient,
    private val storage: DownloadStorage,
    private val ioScheduler: Scheduler
) : ResourceFileFetcher {

    override fun fetch(
        operationConfig: OperationConfig,
        resourceConfigObjects: List<ResourceConfig>,
        fileNameTemplates: FileNameTemplates,
        isSeparatedUrlsEnabled: Boolean
    ): Observable<ResourceFetchResult> = Observable.fromIterable(resourceConfigObjects)
        .map { resource -> ResourceFetchResult(resource, download(resource)) }
        .subscribeOn(ioScheduler)

    private fun download(resource: ResourceConfig) =
        httpClient.newCall(Request.Builder().url(resource.url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                throw IOException("Download of ${resource.url} failed: HTTP ${response.code}")
            }
            // Written beside the file and renamed once complete, so a broken download leaves no file.
            val file = storage.getFile(resource.localRelativePath)
            val part = storage.getFile(resource.localRelativePath + ".part")
            part.parentFile?.mkdirs()
            part.outputStream().use { body.byteStream().copyTo(it) }
            if (!part.renameTo(file)) throw IOException("Cannot keep ${resource.url} at $file")
            file
        }
}
