package ru.selranex.backgroundphotoupload.data.platform

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ru.selranex.backgroundphotoupload.domain.repository.IBackgroundUploaderState
import ru.selranex.backgroundphotoupload.domain.repository.IPhotoUploadWorkInfoStorage
import ru.selranex.friendsonmap.domain.repository.IBssTechEventsStorage
import ru.selranex.logging.Log

/**
 * The earlier photo-upload work, kept so that work an older version persisted still finds its
 * worker: FileKeeperMediaUploadWorker does the uploads now, so such work ends at once.
 */
internal class PhotoUploadWorker(
    context: Context,
    params: WorkerParameters,
    private val photoUploadWorkInfoStorage: IPhotoUploadWorkInfoStorage,
    private val bssEventsStorage: IBssTechEventsStorage,
    private val uploaderState: IBackgroundUploaderState,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        Log.i(TAG, "Obsolete photo upload work $id ended")
        return Result.failure()
    }

    companion object {
        const val TAG = "Grym/MediaUpload/PhotoUploadWorker"
    }
}
