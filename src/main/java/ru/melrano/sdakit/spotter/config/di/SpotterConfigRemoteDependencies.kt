/*
 * Exposes the spotter model downloader config, kept by @Keep through code shrinking.
 */
package ru.melrano.sdakit.spotter.config.di

import androidx.annotation.Keep

import ru.melrano.sdakit.spotter.config.domain.SpotterModelDownloaderConfig

@Keep
interface SpotterConfigRemoteDependencies {
    val spotterModelDownloaderConfig: SpotterModelDownloaderConfig
}
