package ru.selranex.backgroundphotoupload

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.selranex.backgroundphotoupload.data.platform.FileKeeperUploader
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequest
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequestStatus
import ru.selranex.backgroundphotoupload.domain.entity.UploadInfo
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploadRequestStorage
import ru.selranex.backgroundphotoupload.domain.usecase.FileKeeperMediaUploadStartupUseCase
import ru.selranex.dgismobile.GrymMobileActivity
import v4android.NativeCore

/**
 * The core's start of background media upload, on the running launcher: the core makes
 * FileKeeperMediaUploadStartupUseCase with its pointer and hands it the backend settings; stored
 * results go back to the core and finished or old failed requests are dropped; on the launcher's
 * resume, pending requests are handed to WorkManager as the upload worker's unique work.
 */
@RunWith(RobolectricTestRunner::class)
class FileKeeperStartupTest {

    private fun request(uuid: String, status: FileKeeperUploadRequestStatus, age: Long = 0) =
        FileKeeperUploadRequest(UploadInfo(uuid, "http://127.0.0.1/upload/$uuid", "http://127.0.0.1/collect/$uuid", 1, 4, mutableSetOf(0)),
            "file:///none", "bss-$uuid", status, System.currentTimeMillis() - age, 0L)

    @Test
    fun theCoreGetsStoredResultsAndPendingUploadsAreScheduledOnResume() {
        val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
        try {
            val storage = KoinJavaComponent.get<IFileKeeperUploadRequestStorage>(IFileKeeperUploadRequestStorage::class.java)
            val month = 31L * 24 * 60 * 60 * 1000
            runBlocking {
                storage.addRequest(request("done", FileKeeperUploadRequestStatus.Done))
                storage.addRequest(request("failed", FileKeeperUploadRequestStatus.Failed))
                storage.addRequest(request("old", FileKeeperUploadRequestStatus.Failed, month))
                storage.addRequest(request("new", FileKeeperUploadRequestStatus.Added))
            }

            val startup = FileKeeperMediaUploadStartupUseCase(42L)
            shadowOf(Looper.getMainLooper()).idle()
            startup.doHeavyStartupOperations("{\"url\":\"http://127.0.0.1/filekeeper\",\"apiKey\":\"secret\"}")
            // The work runs on the IO dispatcher's threads.
            var left = listOf<String>()
            for (i in 0 until 1_000_000) {
                left = runBlocking { storage.getRequests().map { it.uploadInfo.photoUuid } }
                if (left.size == 2 && NativeCore.calls().contains("FileKeeperMediaUploadStartupUseCase.sendBssMediaUploadError(42, bss-old)"))
                    break
                Thread.yield()
            }
            assertTrue(NativeCore.calls().contains("FileKeeperMediaUploadStartupUseCase.sendBssMediaUploadSuccess(42, bss-done)"))
            assertTrue(NativeCore.calls().contains("FileKeeperMediaUploadStartupUseCase.sendBssMediaUploadError(42, bss-failed)"))
            assertEquals(setOf("failed", "new"), left.toSet())

            // The launcher comes back to the front: the pending request is handed to WorkManager.
            launcher.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()
            val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            var work = listOf<WorkInfo>()
            for (i in 0 until 1_000_000) {
                work = workManager.getWorkInfosByTag(FileKeeperUploader.MEDIA_UPLOAD_WORK_TAG).get()
                if (work.isNotEmpty())
                    break
                Thread.yield()
            }
            assertEquals(1, work.size)
            assertTrue(work[0].tags.contains("ru.selranex.backgroundphotoupload.data.platform.FileKeeperMediaUploadWorker"))
        } finally {
            launcher.pause().stop().destroy()
        }
    }
}
