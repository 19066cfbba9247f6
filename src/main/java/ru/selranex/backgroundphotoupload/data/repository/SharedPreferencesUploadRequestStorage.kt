/*
 * Keeps upload requests as one JSON array under a single key in private SharedPreferences, with
 * photoUuid as the identity of each entry. Each change locks the mutex, reads the whole list with
 * getRequestsSync, edits it in memory and writes the whole list back with saveUploadRequests. The
 * query methods that lack their own withLock go through getRequests, so they also take the lock
 * briefly. Added, InProgress and Failed count as pending, and
 * checkRequestIsPendingAndMarkInProgress claims a pending request by switching it to InProgress.
 */
package ru.selranex.backgroundphotoupload.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequest
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequestStatus
import ru.selranex.backgroundphotoupload.domain.entity.UploadInfo
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploadRequestStorage

internal class SharedPreferencesUploadRequestStorage(
    context: Context

) : IFileKeeperUploadRequestStorage {

    companion object {
        private const val TAG = "Grym/MediaUpload/FileKeeper/RequestStorage"
        private const val PREFS_NAME = "FileKeeperUploadRequests"
        private const val KEY_UPLOAD_REQUESTS = "upload_requests"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * Serialises the read-modify-write of the single stored value. kotlinx Mutex is not reentrant,
     * so code already inside withLock calls getRequestsSync, never getRequests, or it would
     * suspend forever.
     */
    private val mutex = Mutex()
    /**
     * Works as an upsert: any entry with the same photoUuid is dropped, then the new request is
     * appended at the end, so there is at most one entry per photoUuid.
     */
    override suspend fun addRequest(request: FileKeeperUploadRequest): Unit =
        mutex.withLock {
                val current = getRequestsSync().toMutableList()

                // Remove any existing request with the same photoUuid
                current.removeAll { it.uploadInfo.photoUuid == request.uploadInfo.photoUuid }

                // Add the new request
                current.add(request)
                saveUploadRequests(current)

                Log.d(TAG, "Added upload request for photoUuid: ${request.uploadInfo.photoUuid}")
            }

    /**
     * Returns null when no entry matches or its status is outside Added, InProgress and Failed.
     * Otherwise it sets InProgress, stamps the current time, saves and returns the entry. An entry
     * that is already InProgress is returned again rather than refused.
     */
    override suspend fun checkRequestIsPendingAndMarkInProgress(photoUuid: String): FileKeeperUploadRequest? = mutex.withLock {
        val current = getRequestsSync().toMutableList()
        val requestIndex = current.indexOfFirst { it.uploadInfo.photoUuid == photoUuid }
        if (requestIndex == -1) {
            // withLock is inline, so this return exits the function, and the lock is still
            // released.
            return null
        }

        val request = current[requestIndex]
        if (request.uploadStatus == FileKeeperUploadRequestStatus.Added
            || request.uploadStatus == FileKeeperUploadRequestStatus.InProgress
            || request.uploadStatus == FileKeeperUploadRequestStatus.Failed) {
            // Update the status to InProgress
            request.uploadStatus = FileKeeperUploadRequestStatus.InProgress
            request.statusResolveTimestamp = System.currentTimeMillis()
            saveUploadRequests(current)
            return request
        } else {
            return null
        }
    }

    override suspend fun getNewRequests(): List<FileKeeperUploadRequest> =
        mutex.withLock {
            getRequestsSync().filter {
                it.uploadStatus == FileKeeperUploadRequestStatus.Added
            }
        }

    override suspend fun getPendingRequests(): List<FileKeeperUploadRequest> =
        mutex.withLock {
            getRequestsSync().filter {
                it.uploadStatus == FileKeeperUploadRequestStatus.Added
                        || it.uploadStatus == FileKeeperUploadRequestStatus.InProgress
                        || it.uploadStatus == FileKeeperUploadRequestStatus.Failed
            }
        }

    /**
     * The count comes from a snapshot taken by getRequests, which releases the lock before
     * counting. It can be stale by the time the caller uses it.
     */
    override suspend fun getPendingRequestsCount(): Int {
        return getRequests().count {
            it.uploadStatus == FileKeeperUploadRequestStatus.Added
                    || it.uploadStatus == FileKeeperUploadRequestStatus.InProgress
                    || it.uploadStatus == FileKeeperUploadRequestStatus.Failed
        }
    }

    override suspend fun getRequest(photoUuid: String): FileKeeperUploadRequest? {
        return getRequests().firstOrNull() { it.uploadInfo.photoUuid == photoUuid }
    }

    override suspend fun getRequestCount(): Int {
        return getRequests().size
    }

    override suspend fun getRequests(): List<FileKeeperUploadRequest> =
        mutex.withLock {
            getRequestsSync()
        }


    override suspend fun hasRequest(photoUuid: String): Boolean {
        return getRequests().any { it.uploadInfo.photoUuid == photoUuid }
    }

    /**
     * A photoUuid with no stored entry yields true, so a removed or never-added request reads as
     * cancelled.
     */
    override suspend fun isCancelledRequest(photoUuid: String): Boolean {
        return getRequest(photoUuid)?.let {
            it.uploadStatus == FileKeeperUploadRequestStatus.Canceled
        } ?: true
    }

    override suspend fun removeRequest(photoUuid: String) =
        mutex.withLock {
            val current = getRequestsSync().toMutableList()

            // Storage is rewritten only when at least one entry matched, so removing an unknown
            // photoUuid writes nothing.
            val removed = current.removeAll { it.uploadInfo.photoUuid == photoUuid }

            if (removed) {
                saveUploadRequests(current)
                Log.d(TAG, "Removed upload request for photoUuid: $photoUuid")
            }
        }

    override suspend fun updateRequestStatus(photoUuid: String, uploadRequestStatus: FileKeeperUploadRequestStatus) {
        mutex.withLock {
            val current = getRequestsSync().toMutableList()
            val request = current.find { it.uploadInfo.photoUuid == photoUuid }
            // Writes only on a real change: setting the current status again leaves
            // statusResolveTimestamp untouched. An unknown photoUuid does nothing.
            request?.takeIf { it.uploadStatus != uploadRequestStatus }
                ?.let {
                    it.uploadStatus = uploadRequestStatus
                    it.statusResolveTimestamp = System.currentTimeMillis()
                    saveUploadRequests(current)
                }
        }
    }

    /**
     * Only remainingChunks is copied from the given info; the other fields of the stored
     * UploadInfo keep their saved values. No entry means no write.
     */
    override suspend fun updateUploadInfo(uploadInfo: UploadInfo): Unit = mutex.withLock {
        val current = getRequestsSync().toMutableList()
        val request = current.find { it.uploadInfo.photoUuid == uploadInfo.photoUuid }
        request?.let {
            it.uploadInfo.remainingChunks = uploadInfo.remainingChunks
            saveUploadRequests(current)
        }
    }


    private fun getRequestsSync(): List<FileKeeperUploadRequest> {
        return try {
            // A missing key, a null parse result or any exception all give an empty list. A
            // corrupt value therefore reads as no requests, and the next save overwrites it.
            val jsonString = prefs.getString(KEY_UPLOAD_REQUESTS, null) ?: return emptyList()
            Log.d(TAG, "getRequest: jsonString ${jsonString}")
            val requests: Array<FileKeeperUploadRequest>? =
                gson.fromJson(jsonString, Array<FileKeeperUploadRequest>::class.java)
            Log.d(TAG, "Retrieved ${requests?.size ?: 0} upload requests")
            requests?.toList() ?: emptyList()
        } catch (e: Exception) {
            Log.e(TAG, "Error retrieving upload requests: ${e.message}")
            emptyList()
        }
    }

    private fun saveUploadRequests(requests: List<FileKeeperUploadRequest>) {
        try {
            val jsonString = gson.toJson(requests)
            val editor = prefs.edit()
            editor.putString(KEY_UPLOAD_REQUESTS, jsonString)
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // next getRequestsSync under the mutex already sees this list.
            editor.apply()
            Log.d(TAG, "Saved ${requests.size} upload requests")
        } catch (e: Exception) {
            // A failed serialisation is only logged; the caller is not told, and the previous
            // stored value stays in place.
            Log.e(TAG, "Error saving upload requests", e)
        }
    }
}
