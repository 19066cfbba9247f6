/*
 * Outcome of one media upload; each subclass fixes its matching MediaUploadStatus,
 * MediaUnsupported keeps the preparation error, Success the nullable response body.
 */
package ru.selranex.backgroundphotoupload.domain.entity

sealed class MediaUploadResult(val status: MediaUploadStatus) {
    class UploadError : MediaUploadResult(MediaUploadStatus.UploadError)
    class MediaUnsupported(val error: MediaPreparationError) : MediaUploadResult(MediaUploadStatus.MediaUnsupported)
    class Success(val responseBody: String?) : MediaUploadResult(MediaUploadStatus.Success)
}
