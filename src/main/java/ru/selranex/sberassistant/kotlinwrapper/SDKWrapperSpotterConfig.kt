/*
 * Points the spotter model downloader at two fixed path strings; the config is built once, when
 * this class is constructed.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.spotter.config.di.SpotterConfigRemoteDependencies
import ru.melrano.sdakit.spotter.config.domain.SpotterModelDownloaderConfig

internal class SDKWrapperSpotterConfig : SpotterConfigRemoteDependencies {
  override val spotterModelDownloaderConfig =
    SpotterModelDownloaderConfig("voice-assistant/spotter", "sberAssistant/spotter")
}
