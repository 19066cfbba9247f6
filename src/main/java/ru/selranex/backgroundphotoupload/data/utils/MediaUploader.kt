package ru.selranex.backgroundphotoupload.data.utils

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import ru.selranex.backgroundphotoupload.data.api.IFileKeeperApi
import ru.selranex.backgroundphotoupload.domain.entity.MediaPreparationError
import ru.selranex.backgroundphotoupload.domain.entity.MediaUploadResult
import ru.selranex.backgroundphotoupload.domain.entity.MediaUploadStatus
import ru.selranex.backgroundphotoupload.domain.entity.UploadInfo
import ru.selranex.logging.Log
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/** Sends a media file to the FileKeeper server chunk by chunk, then asks it to collect them. */
object MediaUploader {
    private const val TAG = "Grym/MediaUpload/FileKeeper/Uploader"
    private val OCTET_STREAM = "application/octet-stream".toMediaType()

    /**
     * Sends each chunk still in uploadInfo.remainingChunks, removing it once the server took it and
     * calling onChunksChanged. A cancelled request stops between chunks and counts as a success
     * (the caller sees the cancellation itself).
     */
    suspend fun uploadChunksFromUploadInfo(
        context: Context,
        uri: Uri,
        api: IFileKeeperApi,
        token: String,
        apiKey: String?,
        uploadInfo: UploadInfo,
        isCancelled: suspend () -> Boolean,
        onChunksChanged: suspend () -> Unit,
    ): MediaUploadStatus {
        val remaining = uploadInfo.remainingChunks
        for (chunk in remaining.sorted()) {
            if (isCancelled()) {
                return MediaUploadStatus.Success
            }
            val bytes = try {
                readChunk(context, uri, chunk * uploadInfo.chunkSize, uploadInfo.chunkSize)
            } catch (e: IOException) {
                Log.e(TAG, "Can't read $uri: ${e.message}")
                return MediaUploadStatus.MediaNotFound
            }
            try {
                val response = api.uploadChunk(uploadInfo.uploadUrl, "Bearer $token", apiKey, chunk, bytes.toRequestBody(OCTET_STREAM))
                if (!response.isSuccessful) {
                    Log.w(TAG, "Chunk $chunk refused: ${response.code()}")
                    return MediaUploadStatus.UploadError
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Chunk $chunk failed: ${e.message}")
                return MediaUploadStatus.UploadError
            }
            remaining.remove(chunk)
            onChunksChanged()
        }
        return MediaUploadStatus.Success
    }

    /** 415 and 422 mean the server can't use the media; any other failure may be retried. */
    suspend fun finishUpload(api: IFileKeeperApi, collectUrl: String, token: String, apiKey: String?): MediaUploadResult =
        try {
            val response = api.finishUpload(collectUrl, "Bearer $token", apiKey)
            when {
                response.isSuccessful -> MediaUploadResult.Success(response.body()?.string())
                response.code() == 415 || response.code() == 422 -> MediaUploadResult.MediaUnsupported(
                    MediaPreparationError(response.code(), response.errorBody()?.string() ?: "")
                )
                else -> MediaUploadResult.UploadError()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Finish upload failed: ${e.message}")
            MediaUploadResult.UploadError()
        }

    private fun readChunk(context: Context, uri: Uri, offset: Long, size: Long): ByteArray {
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("No stream")
        return input.use {
            var skipped = 0L
            while (skipped < offset) {
                val n = it.skip(offset - skipped)
                if (n <= 0) break
                skipped += n
            }
            val buffer = ByteArray(size.toInt())
            var read = 0
            while (read < buffer.size) {
                val n = it.read(buffer, read, buffer.size - read)
                if (n < 0) break
                read += n
            }
            buffer.copyOf(read)
        }
    }
}
