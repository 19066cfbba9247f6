/*
 * Handles a push that asks for logs: it builds the archive with LogFileManager on a background
 * coroutine and uploads it through FeedbackApiService, pruning old archives only after a
 * successful upload.
 */
package ru.selranex.logging

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Suppress("TooGenericExceptionCaught")
class LogSendingUsecase(
    private val context: Context,
    private val logFileManager: LogFileManager,
    private val feedbackApiService: FeedbackApiService
) {

    companion object {
        private const val TAG = "Grym/LogSendingUsecase"
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later pushes can still
     * run; this class never cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Returns at once while the work runs on Dispatchers.Default. payload and priority are only
     * logged, and overlapping pushes run concurrently.
     */
    fun processSendLogsPush(payload: String, priority: Int) {
        Log.i(TAG, "Processing send logs push: $payload, priority: $priority")
        
        scope.launch {
            try {
                Log.i(TAG, "Preparing logs archive...")
                val archivePath = logFileManager.prepareLogsArchive()
                if (archivePath != null) {
                    Log.i(TAG, "Logs archive prepared: $archivePath")
                    Log.i(TAG, "Uploading logs archive...")
                    val uploadSuccess = feedbackApiService.uploadLogs(archivePath)
                    if (uploadSuccess) {
                        Log.i(TAG, "Logs uploaded successfully")
                        // Runs after the upload, so the just-uploaded zip, being the newest, is
                        // kept.
                        logFileManager.cleanupOldArchives()
                    } else {
                        Log.e(TAG, "Failed to upload logs archive")
                    }
                } else {
                    Log.e(TAG, "Failed to prepare logs archive")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error processing send logs push", e)
            }
        }
    }
}
