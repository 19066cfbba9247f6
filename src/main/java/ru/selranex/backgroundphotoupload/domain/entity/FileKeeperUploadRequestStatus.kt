/*
 * Possible states a stored upload request can be in.
 */
package ru.selranex.backgroundphotoupload.domain.entity

enum class FileKeeperUploadRequestStatus {
    Added,
    InProgress,
    Failed,
    Canceled,
    Done,
    Unsupported,
}
