package ru.selranex.backgroundphotoupload

import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import friendsserver.RecordingServer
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
import ru.selranex.backgroundphotoupload.data.platform.FileKeeperMediaUploadWorker
import ru.selranex.backgroundphotoupload.data.platform.FileKeeperUploader
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequest
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequestStatus
import ru.selranex.backgroundphotoupload.domain.entity.UploadInfo
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploadRequestStorage
import ru.selranex.androidhelpers.SharedPreferencesHelper
import ru.selranex.backgroundphotoupload.domain.usecase.FileKeeperMediaUploadStartupUseCase
import ru.selranex.backgroundphotoupload.domain.usecase.FileKeeperMediaUploadUsecase
import ru.selranex.dgismobile.GrymMobileActivity
import v4android.NativeCore
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The core's start of background media upload, on the running launcher: the core makes
 * FileKeeperMediaUploadStartupUseCase with its pointer and hands it the backend settings; stored
 * results go back to the core and finished or old failed requests are dropped; on the launcher's
 * resume, pending requests are handed to WorkManager as the upload worker's unique work.
 */
@RunWith(RobolectricTestRunner::class)
class FileKeeperStartupTest {

    /** The upload work's worker as WorkManager makes it, through the Application's worker factory, and its result. */
    private fun runWorker(id: UUID): ListenableWorker.Result {
        val app = RuntimeEnvironment.getApplication()
        val direct = Executor { it.run() }
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val params = WorkerParameters(id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            direct, WorkManagerTaskExecutor(direct), factory,
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() })
        val worker = factory.createWorkerWithDefaultFallback(app, FileKeeperMediaUploadWorker::class.java.name, params)
        return runBlocking { (worker as FileKeeperMediaUploadWorker).doWork() }
    }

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

    /**
     * The core names the FileKeeper backend at startup, then hands in a photo to upload: the request
     * is stored and handed to WorkManager, whose work (run here as the system runs it, through the
     * Application's worker factory) sends the chunks and the collect call to that backend, with its key.
     */
    @Test
    fun aPhotoTheCoreAddsIsUploadedToTheBackendItNamed() {
        val app = RuntimeEnvironment.getApplication()
        val server = RecordingServer()
        val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
        try {
            SharedPreferencesHelper.getQAndroidSharedPreference(app).edit().putString("AuthToken", "token-1").commit()
            val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes("abcdefghij".toByteArray()) }
            FileKeeperMediaUploadStartupUseCase(42L).doHeavyStartupOperations("{\"url\":\"${server.url()}/filekeeper/\",\"apiKey\":\"key-1\"}")
            FileKeeperMediaUploadUsecase(43L).addUploadRequest("p-1", Uri.fromFile(photo).toString(), "bss-1",
                "upload/p-1", "collect/p-1", 3, 4)

            val storage = KoinJavaComponent.get<IFileKeeperUploadRequestStorage>(IFileKeeperUploadRequestStorage::class.java)
            val workManager = WorkManager.getInstance(app)
            var work = listOf<WorkInfo>()
            for (i in 0 until 1_000_000) {
                shadowOf(Looper.getMainLooper()).idle()
                work = workManager.getWorkInfosByTag(FileKeeperUploader.MEDIA_UPLOAD_WORK_TAG).get().filter { it.state == WorkInfo.State.ENQUEUED }
                if (work.isNotEmpty() && runBlocking { storage.hasRequest("p-1") })
                    break
                Thread.yield()
            }
            assertEquals(ListenableWorker.Result.success(), runWorker(work.first().id))

            val sent = (0..3).map { server.takeRequest(5)!! }
            assertEquals(listOf("PUT /filekeeper/upload/p-1?chunk=0", "PUT /filekeeper/upload/p-1?chunk=1",
                "PUT /filekeeper/upload/p-1?chunk=2", "POST /filekeeper/collect/p-1"), sent.map { it.method + " " + it.path })
            assertEquals("ij", sent[2].bodyText())
            assertEquals("Bearer token-1", sent[3].headers["authorization"])
            assertEquals("key-1", sent[3].headers["x-api-key"])
        } finally {
            launcher.pause().stop().destroy()
            server.close()
        }
    }
}
