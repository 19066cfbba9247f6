/*
 * Declares how media files are fetched by key or URL (null when none is returned), how media URLs
 * from a MediaContent response are saved and how videos are downloaded; the constants name the
 * media slots.
 */
package modern.payments.clientBle.domain.manager

import java.io.File

import modern.payments.clientBle.domain.model.response.MediaContent

interface RemoteFilesManager {
    suspend fun getFileByKey(key: String): File?
    suspend fun getFileByUrl(url: String): File?
    suspend fun saveMediaUrls(mediaContent: MediaContent)
    suspend fun downloadVideoFiles()
    fun isTerminalVideoDownloaded(): Boolean

    companion object {
        const val BOARDING_IMAGE_KEY = "BOARDING_IMAGE_KEY"
        const val TERMINAL_VIDEO_KEY = "TERMINAL_VIDEO_KEY"
        const val PAYMENT_VIDEO_KEY = "PAYMENT_VIDEO_KEY"
        const val ERROR_VIDEO_KEY = "ERROR_VIDEO_KEY"
        const val SUCCESS_VIDEO_KEY = "SUCCESS_VIDEO_KEY"

        /**
         * Lists the four video keys; BOARDING_IMAGE_KEY is left out.
         */
        val VIDEOS_TAG_LIST =
            listOf(PAYMENT_VIDEO_KEY, TERMINAL_VIDEO_KEY, ERROR_VIDEO_KEY, SUCCESS_VIDEO_KEY)
    }
}
