/*
 * Caches remote media files in the app's cache directory, using URLs stored in shared preferences
 * under fixed keys. saveMediaUrls writes those URLs. getFileByKey reads a stored URL and passes it
 * to getFileByUrl, which returns the cached file or downloads it through the repository and writes
 * it to disk. downloadVideoFiles runs getFileByKey in parallel for every key in VIDEOS_TAG_LIST.
 * isTerminalVideoDownloaded only checks the cache, and both paths build the file name from the URL
 * with fixUrlToPath so they agree.
 */
package modern.payments.clientBle.data.manager

import android.content.Context
import android.util.Log

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import modern.payments.clientBle.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.domain.manager.RemoteFilesManager
import modern.payments.clientBle.domain.model.response.MediaContent
import modern.payments.clientBle.domain.repository.RemoteFilesRepository
import modern.payments.clientBle.presentation.util.extension.fixUrlToPath
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

import okhttp3.ResponseBody

internal class RemoteFilesManagerImpl(
    private val defaultSharedPreferences: DefaultSharedPreferences,
    private val repository: RemoteFilesRepository,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : RemoteFilesManager {

    /**
     * Returns true only when the whole body was copied. A null body returns false and leaves the
     * file untouched.
     */
    private suspend fun saveResponseBodyToFile(
        responseBody: ResponseBody?,
        file: File,
    ): Boolean {
        return when (responseBody) {
            null -> false
            else -> withContext(ioDispatcher) {
                try {
                    // Both streams are closed by use even when the copy throws. The copy runs on
                    // ioDispatcher to keep disk and network reads off the caller's thread.
                    responseBody.byteStream().use { inputStream ->
                        file.outputStream().use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    true
                } catch (error: IOException) {
                    // A partial download must not be taken for a cached file later
                    file.delete()
                    false
                }
            }
        }
    }

    // Returns the stored URL for the key, or null when it is missing, empty or unreadable
    private fun takeFileId(tag: String): String? {
        // Any exception from getData is logged and turned into null, so callers treat a broken
        // entry as a missing one.
        val fileId = try {
            defaultSharedPreferences.getData(
                key = tag,
                defaultValue = "",
            )
        } catch (e: Exception) {
            LoggerFacade.log("tryCatchNull catch error: $e", priority = Priority.ERROR)
            Log.i("CATCH BLOCK EXCEPTION", e.toString())
            null
        }
        return fileId?.ifEmpty { null }
    }

    override suspend fun downloadVideoFiles() {
        // Each key's download runs concurrently, and the call returns only after every child
        // finishes. If one child throws, coroutineScope cancels the others and rethrows. The
        // returned files are discarded, so only the cache is filled.
        coroutineScope {
            RemoteFilesManager.VIDEOS_TAG_LIST.map {
                launch { getFileByKey(key = it) }
            }.forEach {
                it.join()
            }
        }
    }

    override suspend fun getFileByKey(key: String): File? {
        // A missing key returns null without any network request.
        val remoteFileUrl = takeFileId(tag = key) ?: return null
        return getFileByUrl(url = remoteFileUrl)
    }

    override suspend fun getFileByUrl(url: String): File? {
        val file = File(context.cacheDir, url.fixUrlToPath())
        // An existing regular file counts as already downloaded, with no size or content check.
        if (file.isFile) return file

        LoggerFacade.log("ClientBleSdk - Start Downloading Video: Url - $url")
        val responseBody = repository.getFileResponseBody(url = url)
        return if (saveResponseBodyToFile(responseBody = responseBody, file = file)) {
            file
        } else {
            null
        }
    }

    /**
     * Checks only the cache and never starts a download.
     */
    override fun isTerminalVideoDownloaded(): Boolean {
        val videoId = takeFileId(tag = "TERMINAL_VIDEO_KEY") ?: return false
        return File(context.cacheDir, videoId.fixUrlToPath()).isFile
    }

    /**
     * Overwrites all five keys. A new URL maps to a new cache path, and nothing here deletes the
     * file for the old URL.
     */
    override suspend fun saveMediaUrls(mediaContent: MediaContent) {
        defaultSharedPreferences.putData(
            key = "TERMINAL_VIDEO_KEY",
            value = mediaContent.terminalUrl,
        )
        defaultSharedPreferences.putData(
            key = "PAYMENT_VIDEO_KEY",
            value = mediaContent.paymentUrl,
        )
        defaultSharedPreferences.putData(
            key = "ERROR_VIDEO_KEY",
            value = mediaContent.errorUrl,
        )
        defaultSharedPreferences.putData(
            key = "SUCCESS_VIDEO_KEY",
            value = mediaContent.successUrl,
        )
        defaultSharedPreferences.putData(
            key = "BOARDING_IMAGE_KEY",
            value = mediaContent.boardingUrl,
        )
    }
}
