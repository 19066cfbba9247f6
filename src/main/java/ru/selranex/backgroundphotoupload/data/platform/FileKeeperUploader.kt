/*
 * Schedules a one-shot background media upload through WorkManager and skips it when work with the
 * same tag is already running. The request asks for expedited execution and falls back to normal
 * work once the expedited quota is used up. Its constraints come from the use case.
 */
package ru.selranex.backgroundphotoupload.data.platform

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploader
import ru.selranex.backgroundphotoupload.domain.usecase.FileKeeperMediaUploadUsecase
import ru.selranex.logging.Log
import kotlinx.coroutines.flow.first

internal class FileKeeperUploader(
    private val workManager: WorkManager,
) : IFileKeeperUploader {
    override suspend fun scheduleWork() {
        Log.d(TAG, "scheduleWork")
        val workRequest = OneTimeWorkRequestBuilder<FileKeeperMediaUploadWorker>()
            .addTag(MEDIA_UPLOAD_WORK_TAG)
            .setExpedited(policy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(
                FileKeeperMediaUploadUsecase.createConstraints()
            )
            .build()

        Log.d(TAG, "Check existing work status")
        // first() takes one snapshot of the tagged work and returns, so the check does not keep
        // observing later state changes.
        workManager
            .getWorkInfosByTagFlow(MEDIA_UPLOAD_WORK_TAG)
            .first().let { workInfoList ->
                val hasRunningWork = workInfoList
                    .any { it.state == WorkInfo.State.RUNNING }

                if (hasRunningWork) {
                    Log.d(TAG, "Work is already running, do nothing")
                } else {
                    Log.d(TAG, "No running work found, scheduling with replace")
                    // REPLACE cancels any enqueued or blocked work under this unique name and puts
                    // the new request in its place. Running work never reaches this branch, so an
                    // upload already in progress is not interrupted.
                    workManager.beginUniqueWork(
                        MEDIA_UPLOAD_WORK_TAG,
                        ExistingWorkPolicy.REPLACE,
                        workRequest
                    ).enqueue()
                    Log.d(TAG, "Work scheduled.")
                }
            }
    }

    companion object {
        const val TAG = "Grym/MediaUpload/FileKeeper/Uploader"
        const val MEDIA_UPLOAD_WORK_TAG = "FileKeeperMediaUploadWorkTag"
    }
}
