package ru.melrano.sdakit.downloads.domain

/**
 * One set of resources to download: the files under [remotePath] on the download host, kept under
 * [localPath] in the download storage.
 */
data class OperationConfig(
    val remotePath: String,
    val localPath: String
)
