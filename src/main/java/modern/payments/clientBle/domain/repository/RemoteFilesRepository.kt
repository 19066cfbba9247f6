package modern.payments.clientBle.domain.repository

import okhttp3.ResponseBody

/**
 * Repository for handling remote file operations.
 *
 */
interface RemoteFilesRepository {

    /**
     * Retrieves the response body of a file from the given URL.
     *
     * @param url The URL of the file to be fetched.
     * @return The [ResponseBody] representing the file content.
     */
    suspend fun getFileResponseBody(url: String): ResponseBody?
}
