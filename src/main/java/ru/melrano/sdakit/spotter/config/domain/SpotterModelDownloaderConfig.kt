/*
 * Pairs a remote path with a local path for downloading the spotter model.
 */
package ru.melrano.sdakit.spotter.config.domain

import androidx.annotation.Keep

@Keep
data class SpotterModelDownloaderConfig(
    val remotePath: String,
    val localPath: String
)
