/*
 * Holds the remote and local paths in a data class with value equality.
 */
package ru.melrano.sdakit.kpss.config

import androidx.annotation.Keep

@Keep
data class KpssDownloaderConfig(
    val remotePath: String,
    val localPath: String
)
