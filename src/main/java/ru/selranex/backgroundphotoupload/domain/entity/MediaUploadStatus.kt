/*
 * Status values naming each possible outcome of a media upload.
 */
package ru.selranex.backgroundphotoupload.domain.entity

enum class MediaUploadStatus {
    UploadError,
    MediaUnsupported,
    MediaNotFound,
    Success
}
