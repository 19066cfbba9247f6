/*
 * Builds the two upload workers with the storage, state and user-info dependencies they need
 * beyond the context and parameters. WorkManager's default construction supplies only those two.
 * The class name that WorkManager passes in picks the branch. Both workers receive the same
 * uploader state instance held by this factory. Returning null for any other name lets WorkManager
 * fall back to its default factory.
 */
package ru.selranex.backgroundphotoupload.data.platform

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import ru.selranex.backgroundphotoupload.domain.repository.IBackgroundUploaderState
import ru.selranex.friendsonmap.domain.repository.IBssTechEventsStorage
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploadRequestStorage
import ru.selranex.backgroundphotoupload.domain.repository.IPhotoUploadWorkInfoStorage
import ru.selranex.qsdk.UserInfoProvider

internal class WorkManagerWorkerFactory(
    private val photoUploadWorkInfoStorage: IPhotoUploadWorkInfoStorage,
    private val bssEventsStorage: IBssTechEventsStorage,
    private val uploaderState: IBackgroundUploaderState,
    private val requestStorage: IFileKeeperUploadRequestStorage,
    private val userInfoProvider: UserInfoProvider,
) : WorkerFactory() {
    override fun createWorker(
        context: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): CoroutineWorker? =
        when (workerClassName) {
            // The match is on the fully qualified class name. Renaming or moving a worker class
            // changes this string, so work already enqueued under the old name would reach the
            // null branch.
            PhotoUploadWorker::class.java.name -> {
                PhotoUploadWorker(
                    context = context,
                    params = workerParameters,
                    photoUploadWorkInfoStorage = photoUploadWorkInfoStorage,
                    bssEventsStorage = bssEventsStorage,
                    uploaderState = uploaderState,
                )
            }

            FileKeeperMediaUploadWorker::class.java.name -> {
                FileKeeperMediaUploadWorker(
                    context = context,
                    params = workerParameters,
                    requestStorage = requestStorage,
                    userInfoProvider = userInfoProvider,
                    uploaderState = uploaderState,
                )
            }

            else -> null
        }
}
