/*
 * Fetches a remote file by URL through the injected API and returns the raw OkHttp response body.
 */
package modern.payments.clientBle.data.repository

import modern.payments.clientBle.data.network.api.RemoteFilesApi
import modern.payments.clientBle.domain.repository.RemoteFilesRepository

import okhttp3.ResponseBody

internal class RemoteFilesRepositoryImpl(
    private val remoteFilesApi: RemoteFilesApi
) : RemoteFilesRepository {

    /**
     * Yields null when loadFile returns null; otherwise returns whatever that response's body()
     * gives.
     */
    override suspend fun getFileResponseBody(url: String): ResponseBody? =
        remoteFilesApi.loadFile(url)?.body()
}
