/*
 * Connects a native core to the Android upload storage. On construction, the instance gets the
 * current activity through JNI and registers itself as that activity's lifecycle observer on the
 * main thread. The native side calls doHeavyStartupOperations with backend params JSON; the params
 * are parsed and stored in the shared uploader state. A background coroutine then reports saved
 * Done and Failed requests back through the native pointer and prunes stored requests. On each
 * resume, pending requests cause upload work to be scheduled.
 */
package ru.selranex.backgroundphotoupload.domain.usecase

import android.app.Activity
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.backgroundphotoupload.domain.entity.BackendParams
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequestStatus
import ru.selranex.backgroundphotoupload.domain.entity.backendParamsFromJson
import ru.selranex.backgroundphotoupload.domain.repository.IBackgroundUploaderState
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploadRequestStorage
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploader
import ru.selranex.logging.Log

@Keep
class FileKeeperMediaUploadStartupUseCase(private var nativePtr: Long) : KoinComponent, DefaultLifecycleObserver {
    private val uploadRequestStorage: IFileKeeperUploadRequestStorage by inject()
    private val fileKeeperUploader: IFileKeeperUploader by inject()
    private val uploaderState: IBackgroundUploaderState by inject()

    /**
     * Set before parsing, so a second call returns at once even if the first parse failed.
     */
    private var initialized = false
    private var activity: AppCompatActivity? = null
    private var backendParams: BackendParams? = null

    fun cppDestroyed() {
        // Once zero, sendSavedBssEvents logs and returns without any JNI call; the check is made
        // only at its start.
        nativePtr = 0
    }

    // Replaces the "apiKey" value of a JSON object with a mask
    fun maskApiKey(json: String): String {
        // Throws when the input is not a JSON object; the caller's runCatching then logs "***"
        // instead, so the raw key is not logged.
        val jsonObj: JsonObject = JsonParser.parseString(json).asJsonObject

        if (jsonObj.has("apiKey")) {
            jsonObj.addProperty("apiKey", "***")
        }

        return Gson().toJson(jsonObj)
    }

    @Keep
    fun doHeavyStartupOperations(backendParamsJson: String) {
        Log.i(TAG, "CPP Do heavy startup operations")
        if (initialized) {
            return
        }

        initialized = true
        val maskedJson = runCatching { maskApiKey(backendParamsJson) }.getOrDefault("***")
        Log.d(TAG, "BackendParamsJson: $maskedJson")

        try {
            // A JsonParseException here is logged and swallowed; initialized stays true, so no
            // retry happens through this method.
            backendParams = backendParamsFromJson(backendParamsJson)
            // The uploads the core adds later go to this backend (FileKeeperMediaUploadUsecase).
            uploaderState.backendParams = backendParams
            doHeavyStartupOperations(backendParams!!)
        } catch (e: JsonParseException) {
            Log.e(TAG, "Can't get params from argument: $e", e)
        }
    }

    private fun doHeavyStartupOperations(backendParams: BackendParams) {
        // sendSavedBssEvents suspends and finishes inside this coroutine before the two removals
        // start; each removal launches its own coroutine, so those two run concurrently.
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "Do heavy startup operations")

            sendSavedBssEvents()
            removeFinishedRequests()
            removeOldFailedRequests()
        }
    }

    private fun removeFinishedRequests() {
        CoroutineScope(Dispatchers.IO).launch {
            // Sweeps Done requests that are still stored after sendSavedBssEvents has removed the
            // ones it reported.
            for (request in uploadRequestStorage.getRequests()) {
                if (request.uploadStatus == FileKeeperUploadRequestStatus.Done) {
                    Log.v(TAG,"Remove upload item info with photoUuid = ${request.uploadInfo.photoUuid}")
                    uploadRequestStorage.removeRequest(request.uploadInfo.photoUuid)
                }
            }
        }
    }

    private fun removeOldFailedRequests() {
        CoroutineScope(Dispatchers.IO).launch {
            val timeNow = System.currentTimeMillis()

            for (request in uploadRequestStorage.getRequests()) {
                // Strictly greater: a Failed request exactly 30 days old stays, while one 31 days
                // old (2,678,400,000 ms elapsed) is removed.
                if (request.uploadStatus == FileKeeperUploadRequestStatus.Failed && timeNow - request.timestamp > MAX_STORED_FAILED_WORK_TIME_MILLIS) {
                    Log.v(TAG,"Remove old failed request with photoUuid = ${request.uploadInfo.photoUuid}")
                    uploadRequestStorage.removeRequest(request.uploadInfo.photoUuid)
                }
            }
        }
    }

    private suspend fun sendSavedBssEvents() {
        if (nativePtr == 0L) {
            Log.e(TAG, "Invalid native ptr for sendBssAddPhotoSuccess call")
            return
        }


        // Done requests are removed after reporting, whether or not the JNI call threw. Failed
        // requests are reported but kept, so later startup runs report them again until
        // removeOldFailedRequests deletes them.
        for (request in uploadRequestStorage.getRequests()) {
            if (request.uploadStatus == FileKeeperUploadRequestStatus.Done) {
                try {
                    sendBssMediaUploadSuccess(nativePtr, request.bssData)
                    Log.i(TAG, "JNI call sendBssAddPhotoSuccess")
                } catch (e: Throwable) {
                    Log.e(TAG, "JNI call exception in sendBssAddPhotoSuccess", e)
                }

                uploadRequestStorage.removeRequest(request.uploadInfo.photoUuid)
            }

            if (request.uploadStatus == FileKeeperUploadRequestStatus.Failed) {
                try {
                    sendBssMediaUploadError(nativePtr, request.bssData)
                    Log.i(TAG, "JNI call sendBssAddPhotoError")
                } catch (e: Throwable) {
                    Log.e(TAG, "JNI call exception in sendBssAddPhotoError", e)
                }
            }
        }
    }

    external fun sendBssMediaUploadSuccess(
        ptr: Long,
        bssData: String
    )

    external fun sendBssMediaUploadError(
        ptr: Long,
        bssData: String
    )

    /**
     * init needs this to return a non-null AppCompatActivity; any other result makes the cast
     * throw and construction fail.
     */
    external fun getActivity(): Activity?

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        Log.d(TAG, "onResume")

        CoroutineScope(Dispatchers.IO).launch {
            // Work is scheduled only when at least one request is pending.
            if (uploadRequestStorage.getPendingRequestsCount() > 0) {
                fileKeeperUploader.scheduleWork()
            }
        }
    }

    init {
        activity = getActivity() as AppCompatActivity

        Log.d(TAG, "startup.Init")

        // addObserver runs on the main dispatcher, so registration completes after the constructor
        // has returned.
        CoroutineScope(Dispatchers.Main).launch { activity!!.lifecycle.addObserver(this@FileKeeperMediaUploadStartupUseCase) }
    }

    companion object {
        const val TAG = "Grym/MediaUpload/FileKeeper/StartupUseCase"
        // 30 days
        const val MAX_STORED_FAILED_WORK_TIME_MILLIS = 30L * 24L * 60L * 60L * 1000L
    }
}
