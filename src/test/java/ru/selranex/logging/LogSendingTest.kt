package ru.selranex.logging

import friendsserver.RecordingServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.selranex.androidhelpers.SharedPreferencesHelper
import ru.selranex.qsdk.ProcessInfo
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Log upload on push: the "send logs" command (as a push hands it to LogSendingUsecase, bound by
 * the Application's loggingModule) zips the log files and posts them to the feedback server (a
 * local RecordingServer reached through the FeedbackApiUrl setting).
 */
@RunWith(RobolectricTestRunner::class)
class LogSendingTest {
    private val server = RecordingServer()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var logDir: File

    @Before
    fun setUp() {
        logDir = File(app.filesDir, "logs").apply { mkdirs() }
        File(logDir, "2gis_1.txt").writeText("map log line\n")
        SharedPreferencesHelper.getQAndroidSharedPreference(app).edit()
            .putString("FeedbackApiUrl", server.url() + "/upload").putString("LogDirectory", logDir.path)
            .putString("AuthToken", "token-1").putString("UserAgent", "test-agent").commit()
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun sendLogsPushUploadsTheArchive() {
        KoinJavaComponent.get<LogSendingUsecase>(LogSendingUsecase::class.java).processSendLogsPush("{}", 1)
        val request = server.takeRequest(10)!!
        assertEquals("POST", request.method)
        assertEquals("/upload", request.path)
        assertEquals("Bearer token-1", request.headers["authorization"])
        assertEquals("test-agent", request.headers["user-agent"])
        val body = String(request.body, Charsets.ISO_8859_1)
        assertTrue(body.contains("name=\"rawParams[type]\"\r\n\r\nlogs_on_push\r\n"))
        assertTrue(body.contains("Content-Type: application/zip"))
    }

    /** The file sink as logging builds it at start; the user revokes consent before it has written. */
    @Test
    fun deletingOldLogsRightAfterTheStartRemovesThePreviousRunsLog() {
        val active = File(app.getExternalFilesDir(null), "logs/" + (ProcessInfo.getProcessName(app) ?: "unknown_process").replace(':', '-') + ".txt")
        active.parentFile!!.mkdirs()
        active.writeText("previous run\n")
        val logger = FileLogger(app)
        assertTrue(File(active.path + ".1").exists())
        logger.deleteOldLogs()
        assertFalse(File(active.path + ".1").exists())
    }

    @Test
    fun theUploadedLogHoldsEachLogFileOnce() {
        KoinJavaComponent.get<LogSendingUsecase>(LogSendingUsecase::class.java).processSendLogsPush("{}", 1)
        val body = server.takeRequest(10)!!.body
        val head = "Content-Type: application/zip\r\n\r\n".toByteArray()
        val start = (0..body.size - head.size).first { i -> head.indices.all { body[i + it] == head[it] } } + head.size
        val combined = ZipInputStream(body.inputStream(start, body.size - start)).use { zip ->
            generateSequence { zip.nextEntry }.first { it.name.startsWith("2gis_logs_") }
            String(zip.readBytes(), Charsets.UTF_8)
        }
        assertEquals(1, Regex("map log line").findAll(combined).count())
    }

    @Test
    fun rejectedUploadKeepsTheArchive() = kotlinx.coroutines.runBlocking {
        server.respond(500, "{\"error\":\"no\"}")
        val archive = File(app.cacheDir, "logs.zip").apply { writeText("zip") }
        val service = KoinJavaComponent.get<FeedbackApiService>(FeedbackApiService::class.java)
        assertFalse(service.uploadLogs(archive.path))
        assertTrue(archive.exists())
        assertFalse(service.uploadLogs(File(app.cacheDir, "missing.zip").path))
    }
}
