package ru.selranex.backgroundphotoupload.data.utils

/**
 * Each MediaUploadResult subclass passes one fixed value from here to its constructor.
 */
enum class MediaUploadStatus {
    UploadError,
    MediaUnsupported,
    MediaNotFound,
    Success
}
