/*
 * Declares the storage contract for FileKeeper upload requests. Every operation is a suspend
 * function, so callers must invoke them from a coroutine or another suspend function. Requests are
 * addressed by their photoUuid string, and status changes take FileKeeperUploadRequestStatus
 * values.
 */
package ru.selranex.backgroundphotoupload.domain.repository

import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequest
import ru.selranex.backgroundphotoupload.domain.entity.FileKeeperUploadRequestStatus
import ru.selranex.backgroundphotoupload.domain.entity.UploadInfo

interface IFileKeeperUploadRequestStorage {
    suspend fun addRequest(request: FileKeeperUploadRequest)

    /**
     * Null when no request has this photoUuid.
     */
    suspend fun getRequest(photoUuid: String): FileKeeperUploadRequest?

    suspend fun getRequestCount(): Int

    suspend fun getRequests(): List<FileKeeperUploadRequest>

    suspend fun hasRequest(photoUuid: String): Boolean

    suspend fun removeRequest(photoUuid: String)

    suspend fun getPendingRequestsCount(): Int

    suspend fun getNewRequests(): List<FileKeeperUploadRequest>

    suspend fun getPendingRequests(): List<FileKeeperUploadRequest>

    /**
     * Folds a check and a status change into one call with a nullable request result, unlike
     * hasRequest, which answers with only a Boolean.
     */
    suspend fun checkRequestIsPendingAndMarkInProgress(photoUuid: String):
        FileKeeperUploadRequest?

    suspend fun updateRequestStatus(
        photoUuid: String,
        uploadRequestStatus: FileKeeperUploadRequestStatus,
    )

    suspend fun updateUploadInfo(uploadInfo: UploadInfo)

    suspend fun isCancelledRequest(photoUuid: String): Boolean
}
