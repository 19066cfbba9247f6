/*
 * Drains a queue of photo upload requests as a WorkManager coroutine worker, uploading each file
 * in chunks and then calling a finish URL. A set of photo UUIDs is seeded from pending requests,
 * and new requests are merged in on every pass, so items added while the worker runs are picked up
 * before it stops. Each item is claimed in storage, its chunks are uploaded through MediaUploader,
 * and the result is written back as a request status and as progress data. Chunk progress is kept
 * in progressForInfo, which both the upload callback and getForegroundInfo use to build the same
 * notification.
 */
package ru.selranex.backgroundphotoupload.data.platform

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import ru.selranex.backgroundphotoupload.data.api.IFileKeeperApi
import ru.selranex.backgroundphotoupload.data.utils.MediaUploader
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequestStatus
import ru.selranex.backgroundphotoupload.domain.entity.MediaUploadResult
import ru.selranex.backgroundphotoupload.domain.entity.MediaUploadStatus
import ru.selranex.backgroundphotoupload.domain.repository.IBackgroundUploaderState
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploadRequestStorage
import ru.selranex.dgismobile.R
import ru.selranex.logging.Log
import ru.selranex.qsdk.UserInfoProvider
import java.net.URL

/**
 * Storage, user info and uploader state come in through the constructor, while the API client is
 * resolved per request through Koin.
 */
internal class FileKeeperMediaUploadWorker(
    private val context: Context,
    params: WorkerParameters,
    private val requestStorage: IFileKeeperUploadRequestStorage,
    private val userInfoProvider:UserInfoProvider,
    private val uploaderState: IBackgroundUploaderState,
) : CoroutineWorker(context, params), KoinComponent {

    companion object {
        const val TAG: String = "Grym/MediaUpload/FileKeeper/Worker"
    }

    /**
     * The last percentage written by the chunk callback, so a notification requested by the system
     * shows current progress.
     */
    private var progressForInfo = 0
    /**
     * Set once the system has asked for foreground info.
     */
    private var hasNotification = false

    /**
     * One builder is reused, so each notification update rebuilds from the same settings.
     */
    private val notificationBuilder = NotificationCompat.Builder(
        context,
        "mediaUploadNotificationsChannel"
    )

    /**
     * From Android Q a foreground service type is passed, and every call uses the same
     * notification id, so a new notification replaces the old one.
     */
    private fun createForegroundInfo(context: Context, progress: Int): ForegroundInfo {
        return createNotification(context, progress).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundInfo(
                    21,
                    it,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                ForegroundInfo(21, it, 0)
            }
        }
    }

    private fun createNotification(
        context: Context,
        progress: Int
    ): Notification {
        // Only 1 to 99 gives a determinate bar: 40 shows 40 of 100, while 0 or 100 become
        // setProgress(0, progress, true), an indeterminate bar.
        val inProgress = progress in 1..99

        with(notificationBuilder) {
            setContentTitle(context.resources.getString(R.string.media_upload_notification_title))
            setContentText(context.resources.getString(R.string.media_upload_notification_text))
            setSmallIcon(android.R.drawable.stat_sys_upload)
            setGroup("progress")
            setOngoing(true)
            setOnlyAlertOnce(true)
            setProgress(if (inProgress) 100 else 0, progress, !inProgress)
        }

        return notificationBuilder.build()
    }

    /**
     * A failed item sets done to false but does not stop the loop, so the remaining items are
     * still tried before the worker returns retry.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        Log.i(TAG, "doWork started with id = $id")
        var done = true
        // A set drops duplicate UUIDs, so a request that is both pending and new is queued only
        // once.
        val imagesQueue = requestStorage.getPendingRequests()
            .map { it.uploadInfo.photoUuid }
            .toMutableSet()
        while (true) {

            imagesQueue.addAll(requestStorage.getNewRequests()
                .map { it.uploadInfo.photoUuid })
            // The loop ends only when the queue is empty after new requests have been merged in.
            if (imagesQueue.isEmpty()) {
                delay(100)
                break
            }
            val photoUuid = imagesQueue.first()
            imagesQueue.remove(photoUuid)
            // Returns null when the request is no longer pending, and such UUIDs are dropped
            // without a status change.
            val request = requestStorage.checkRequestIsPendingAndMarkInProgress(photoUuid)
            if (request == null) {
                Log.d(TAG, "Request in wrong state, skip")
                continue
            }
            Log.d(TAG, "Take item with photoId = ${request.uploadInfo.photoUuid}")

            // On the first attempt every chunk index is remaining, so chunkNumber 4 gives {0, 1,
            // 2, 3}. The set is persisted so a later pass keeps it instead of resetting it.
            if (request.uploadInfo.remainingChunks == null) {
                request.uploadInfo.remainingChunks = (0 until request.uploadInfo.chunkNumber).toHashSet()
                requestStorage.updateUploadInfo(request.uploadInfo)
            }

            val localeFileUri = request.uriString
            val token = userInfoProvider.token
            // A missing token ends the whole run with failure, leaving the claimed request in
            // progress and the rest of the queue unprocessed.
            if (token.isNullOrEmpty()) {
                Log.w(TAG, "User token is empty... worker stopped.")
                return@withContext Result.failure()
            }

            // The API instance is bound to the scheme and host of the upload URL
            val api by inject<IFileKeeperApi> {
                val uri = URL(request.uploadInfo.uploadUrl)
                parametersOf("${uri.protocol}://${uri.host}")
            }
            // The first lambda lets the uploader poll for cancellation, and the trailing lambda
            // runs after each change to remainingChunks.
            val uploadStatus = MediaUploader.uploadChunksFromUploadInfo(context, Uri.parse(localeFileUri),
                api,
                token,
                uploaderState.backendParams?.apiKey,
                request.uploadInfo,
                { requestStorage.isCancelledRequest(request.uploadInfo.photoUuid) }) {
                requestStorage.updateUploadInfo(request.uploadInfo)
                // Integer division: with 3 chunks and 1 remaining, 100 - 100/3 gives 67; with 4
                // chunks and 1 remaining it gives 75.
                val percent = 100 - request.uploadInfo.remainingChunks.size * 100 / request.uploadInfo.chunkNumber
                progressForInfo = percent
                setProgress(workDataOf("photoUuid" to request.uploadInfo.photoUuid, "progress" to percent, "status" to "InProgress"))
                Log.d(TAG, "Chunks changed: ${request.uploadInfo.remainingChunks} progress = $percent")
                // Calling get() waits until the updated foreground notification has been applied
                // before the upload continues.
                setForegroundAsync(createForegroundInfo(applicationContext, percent)).get()
            }

            // A failed chunk upload is marked Failed and reported, and the finish call is skipped.
            if (uploadStatus != MediaUploadStatus.Success) {
                Log.d(TAG, "Uploading chunks for item ${request.uploadInfo.photoUuid} failed")
                requestStorage.updateRequestStatus(
                    request.uploadInfo.photoUuid,
                    FileKeeperUploadRequestStatus.Failed
                )
                setProgress(
                    workDataOf(
                        "photoUuid" to request.uploadInfo.photoUuid,
                        "status" to "Failed"
                    )
                )
                done = false
                continue
            }

            // A request cancelled after its chunks succeeded is never finished, and this code
            // leaves its status unchanged.
            if (requestStorage.isCancelledRequest(request.uploadInfo.photoUuid)) {
                Log.d(TAG, "Uploading for item ${request.uploadInfo.photoUuid} was canceled by user")
                continue
            }

            val collectUrl = request.uploadInfo.finishUrl
            val finishUploadResponse = MediaUploader.finishUpload(api, collectUrl, token, uploaderState.backendParams?.apiKey)
            when (finishUploadResponse) {
                is MediaUploadResult.MediaUnsupported -> {
                    Log.d(
                        TAG, "Finishing upload for ${request.uploadInfo.photoUuid} failed: " +
                            "${finishUploadResponse.error}, media unsupported"
                    )
                    requestStorage.updateRequestStatus(
                        request.uploadInfo.photoUuid, FileKeeperUploadRequestStatus.Unsupported
                    )
                }

                is MediaUploadResult.UploadError -> {
                    Log.d(TAG, "Finishing upload for ${request.uploadInfo.photoUuid} failed")
                    done = false
                    setProgress(workDataOf("photoUuid" to request.uploadInfo.photoUuid, "status" to "Failed"))
                    requestStorage.updateRequestStatus(
                        request.uploadInfo.photoUuid, FileKeeperUploadRequestStatus.Failed
                    )
                }

                is MediaUploadResult.Success -> {
                    Log.d(
                        TAG, "Uploading for ${request.uploadInfo.photoUuid} completed, " +
                            "responseBody: ${finishUploadResponse.responseBody}"
                    )
                    // A null response body is sent as an empty string, and progress is set to 100.
                    setProgress(workDataOf(
                        "photoUuid" to request.uploadInfo.photoUuid, "progress" to 100, "status" to "Completed",
                        "responseBody" to (finishUploadResponse.responseBody ?: "")))
                    requestStorage.updateRequestStatus(
                        request.uploadInfo.photoUuid, FileKeeperUploadRequestStatus.Done
                    )
                }
            }
        }

        Log.i(TAG, "doWork finished")

        // Success only when no chunk upload and no finish call failed during this run.
        if (done) Result.success() else Result.retry()
    }

    /**
     * WorkManager calls this when it needs the foreground notification; it reuses the last
     * reported progress.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        Log.d(TAG, "system get foregroundInfo")
        hasNotification = true
        return createForegroundInfo(applicationContext, progressForInfo)
    }
}
