/*
 * Satisfies the spotter config dependency with a downloader config built from two empty strings.
 */
package ru.melrano.sdakit.sdk.client.di.dependencies

import androidx.annotation.Keep
import ru.melrano.sdakit.spotter.config.di.SpotterConfigRemoteDependencies
import ru.melrano.sdakit.spotter.config.domain.SpotterModelDownloaderConfig

@Keep
class EmptySpotterConfigDependencies : SpotterConfigRemoteDependencies {
    /**
     * Created once per instance, so every read returns the same config object.
     */
    override val spotterModelDownloaderConfig: SpotterModelDownloaderConfig =
        SpotterModelDownloaderConfig("", "")
}
