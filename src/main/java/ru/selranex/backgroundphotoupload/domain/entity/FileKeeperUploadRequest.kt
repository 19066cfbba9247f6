/*
 * Holds one queued upload as Gson-serialisable data. SerializedName pins the JSON keys, so
 * renaming a property does not break stored entries. Status and both timestamps are mutable so
 * they can be updated in place.
 */
package ru.selranex.backgroundphotoupload.domain.entity

import com.google.gson.annotations.SerializedName

data class FileKeeperUploadRequest(
    @SerializedName("uploadInfo")
    val uploadInfo: UploadInfo,
    @SerializedName("uriString")
    val uriString: String,
    @SerializedName("bssData")
    val bssData: String,
    @SerializedName("uploadStatus")
    var uploadStatus: FileKeeperUploadRequestStatus,
    @SerializedName("timestamp")
    var timestamp: Long,
    @SerializedName("statusResolveTimestamp")
    var statusResolveTimestamp: Long,
) {
    /**
     * Creates a new request stamped with the current time and a status-resolve time of zero.
     */
    constructor(
        uploadInfo: UploadInfo,
        uriString: String,
        bssData: String,
        uploadStatus: FileKeeperUploadRequestStatus,
    ) : this(
        uploadInfo,
        uriString,
        bssData,
        uploadStatus,
        timestamp = System.currentTimeMillis(),
        statusResolveTimestamp = 0L
    )
}
