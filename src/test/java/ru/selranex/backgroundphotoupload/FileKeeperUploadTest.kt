package ru.selranex.backgroundphotoupload

import android.app.Application
import android.net.Uri
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.ForegroundUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import friendsserver.RecordingServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.selranex.androidhelpers.SharedPreferencesHelper
import ru.selranex.backgroundphotoupload.data.platform.FileKeeperMediaUploadWorker
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequest
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequestStatus
import ru.selranex.backgroundphotoupload.domain.entity.UploadInfo
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploadRequestStorage
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor

/**
 * Background media upload: a stored request is uploaded in chunks by FileKeeperMediaUploadWorker,
 * made by the Application's WorkManager worker factory, to the local FileKeeper stand-in
 * (RecordingServer), which keeps what it is sent.
 */
@RunWith(RobolectricTestRunner::class)
class FileKeeperUploadTest {
    private lateinit var app: Application
    private lateinit var server: RecordingServer
    private lateinit var storage: IFileKeeperUploadRequestStorage

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = RecordingServer()
        storage = KoinJavaComponent.get(IFileKeeperUploadRequestStorage::class.java)
        SharedPreferencesHelper.getQAndroidSharedPreference(app).edit().putString("AuthToken", "token-1").commit()
        val file = File(app.cacheDir, "photo.jpg").apply { writeBytes("abcdefghij".toByteArray()) }
        runBlocking {
            storage.addRequest(FileKeeperUploadRequest(
                UploadInfo("p-1", server.url() + "/upload/p-1", server.url() + "/collect/p-1", chunkNumber = 3, chunkSize = 4,
                    remainingChunks = mutableSetOf(0, 1, 2)),
                Uri.fromFile(file).toString(), "bss-1", FileKeeperUploadRequestStatus.Added))
        }
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun runWorker(): ListenableWorker.Result {
        val direct = Executor { it.run() }
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            direct, WorkManagerTaskExecutor(direct), factory,
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() })
        val worker = factory.createWorkerWithDefaultFallback(app, FileKeeperMediaUploadWorker::class.java.name, params)
        return runBlocking { (worker as FileKeeperMediaUploadWorker).doWork() }
    }

    private fun status() = runBlocking { storage.getRequests().single().uploadStatus }

    @Test
    fun aStoredRequestIsUploadedInChunksAndCollected() {
        assertEquals(ListenableWorker.Result.success(), runWorker())
        val sent = (0..3).map { server.takeRequest(5)!! }
        assertEquals(listOf("abcd", "efgh", "ij"), sent.take(3).map { it.bodyText() })
        assertEquals("/upload/p-1?chunk=2", sent[2].path)
        assertEquals("Bearer token-1", sent[2].headers["authorization"])
        assertEquals("POST /collect/p-1", sent[3].method + " " + sent[3].path)
        assertEquals(FileKeeperUploadRequestStatus.Done, status())
    }

    @Test
    fun refusedChunksAreRetriedAndUnusableMediaIsMarkedUnsupported() {
        server.respond(500, "{}")
        assertEquals(ListenableWorker.Result.retry(), runWorker())
        assertEquals(FileKeeperUploadRequestStatus.Failed, status())
        assertEquals(setOf(0, 1, 2), runBlocking { storage.getRequests().single().uploadInfo.remainingChunks })

        // All chunks sent earlier: only the collect call is left, and the server can't use the media.
        runBlocking { storage.updateUploadInfo(storage.getRequests().single().uploadInfo.copy(remainingChunks = mutableSetOf())) }
        server.respond(415, "{\"error\":\"not an image\"}")
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(FileKeeperUploadRequestStatus.Unsupported, status())
    }
}
