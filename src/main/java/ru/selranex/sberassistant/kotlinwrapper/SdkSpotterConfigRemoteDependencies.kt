/*
 * Gives the spotter model downloader one fixed pair of relative paths, a remote storage path and a
 * local path, both set once.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.spotter.config.di.SpotterConfigRemoteDependencies
import ru.melrano.sdakit.spotter.config.domain.SpotterModelDownloaderConfig

internal class SdkSpotterConfigRemoteDependencies : SpotterConfigRemoteDependencies {
    /**
     * Built once per instance; neither path can be changed afterwards, so moving either location
     * means editing these literals.
     */
    override val spotterModelDownloaderConfig: SpotterModelDownloaderConfig = SpotterModelDownloaderConfig(
        downloadFromStorageRemoteRelativePath = "voice-assistant/spotter",
        downloadFromStorageLocalRelativePath = "sberAssistant/spotter",
    )
}
