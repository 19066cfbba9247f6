package ru.selranex.backgroundphotoupload.domain.usecase

import androidx.annotation.Keep
import androidx.work.Constraints
import androidx.work.NetworkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequest
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequestStatus
import ru.selranex.backgroundphotoupload.domain.entity.UploadInfo
import ru.selranex.backgroundphotoupload.domain.repository.IBackgroundUploaderState
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploadRequestStorage
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploader
import ru.selranex.logging.Log
import java.net.MalformedURLException
import java.net.URL

/**
 * The core's entry for one media upload: the core makes it with its pointer and hands it each
 * file to upload; the request is stored and the upload work scheduled.
 */
@Keep
class FileKeeperMediaUploadUsecase(private var nativePtr: Long) : KoinComponent {
    private val uploadRequestStorage: IFileKeeperUploadRequestStorage by inject()
    private val fileKeeperUploader: IFileKeeperUploader by inject()
    private val uploaderState: IBackgroundUploaderState by inject()

    fun cppDestroyed() {
        nativePtr = 0
    }

    /**
     * Stores the request as Added, with every chunk still to send, and schedules the work. The
     * upload and finish URLs are taken relative to the backend URL the startup use case was given
     * (an absolute URL stays as it is).
     */
    @Keep
    fun addUploadRequest(
        photoUuid: String,
        uriString: String,
        bssData: String,
        uploadUrl: String,
        finishUrl: String,
        chunkNumber: Int,
        chunkSize: Long,
    ) {
        Log.i(TAG, "CPP add upload request with photoUuid = $photoUuid")
        val uploadInfo = try {
            val backendUrl = uploaderState.backendParams?.url?.let { URL(it) }
            UploadInfo(photoUuid, URL(backendUrl, uploadUrl).toString(), URL(backendUrl, finishUrl).toString(),
                chunkNumber, chunkSize, (0 until chunkNumber).toMutableSet())
        } catch (e: MalformedURLException) {
            Log.e(TAG, "Can't make the upload URLs of $photoUuid: $e", e)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            uploadRequestStorage.addRequest(
                FileKeeperUploadRequest(uploadInfo, uriString, bssData, FileKeeperUploadRequestStatus.Added)
            )
            fileKeeperUploader.scheduleWork()
        }
    }

    companion object {
        const val TAG = "Grym/MediaUpload/FileKeeper/UploadUseCase"

        /** The upload runs only with a network connection. */
        fun createConstraints(): Constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
    }
}
