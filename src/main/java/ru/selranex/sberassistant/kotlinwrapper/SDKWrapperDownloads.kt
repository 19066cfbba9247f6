package ru.selranex.sberassistant.kotlinwrapper

import android.net.Uri
import ru.melrano.sdakit.downloads.di.DownloadsDependencies
import ru.melrano.sdakit.downloads.domain.MapperConfig

/**
 * The kit's resources are fetched from the host of the voice server the app was given.
 */
internal class SDKWrapperDownloads(server: String) : DownloadsDependencies {
  override val mapperConfig = MapperConfig(Uri.parse(server).host ?: server)
}
