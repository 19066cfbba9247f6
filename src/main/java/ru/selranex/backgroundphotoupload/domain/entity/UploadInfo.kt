package ru.selranex.backgroundphotoupload.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Where and how one media file is uploaded: chunks of chunkSize bytes are sent to uploadUrl, then
 * finishUrl collects them. remainingChunks is missing (null) in a request stored before the first
 * attempt, which fills it.
 */
data class UploadInfo(
    @SerializedName("photoUuid")
    val photoUuid: String,
    @SerializedName("uploadUrl")
    val uploadUrl: String,
    @SerializedName("finishUrl")
    val finishUrl: String,
    @SerializedName("chunkNumber")
    val chunkNumber: Int,
    @SerializedName("chunkSize")
    val chunkSize: Long,
    @SerializedName("remainingChunks")
    var remainingChunks: MutableSet<Int>,
)
