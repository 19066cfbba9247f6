package ru.melrano.sdakit.spotter.config.domain

import java.io.IOException
import ru.melrano.sdakit.downloads.data.DownloadStorage
import ru.melrano.sdakit.downloads.data.FileNameTemplates
import ru.melrano.sdakit.downloads.domain.OperationConfig
import ru.melrano.sdakit.downloads.domain.RemoteResourceMapper
import ru.melrano.sdakit.downloads.domain.ResourceFileFetcher

/**
 * Each activation mode has its own model and config file, under <path>/<mode> both on the download
 * host and in the download storage. Files already kept are used as they are; missing ones are
 * downloaded first. Runs blocking: the spotter calls it on its io dispatcher.
 */
internal class SpotterConfigProviderImpl(
    private val downloaderConfig: SpotterModelDownloaderConfig,
    private val remoteResourceMapper: RemoteResourceMapper,
    private val resourceFileFetcher: ResourceFileFetcher,
    private val downloadStorage: DownloadStorage
) : SpotterConfigProvider {

    override suspend fun loadConfig(mode: SpotterActivationMode): SpotterConfig {
        val modeDir = mode.name.lowercase()
        val operation = OperationConfig(
            remotePath = "${downloaderConfig.remotePath}/$modeDir",
            localPath = "${downloaderConfig.localPath}/$modeDir"
        )
        val model = downloadStorage.getFile("${operation.localPath}/$MODEL_FILE")
        val config = downloadStorage.getFile("${operation.localPath}/$CONFIG_FILE")
        if (!model.exists() || !config.exists()) {
            try {
                val bundle = remoteResourceMapper.mapResources(operation, FILES).blockingGet()
                resourceFileFetcher.fetch(operation, bundle.resources, FILES).toList().blockingGet()
            } catch (e: RuntimeException) {
                // Rx wraps the fetcher's IOException; callers expect it as it is.
                throw (e.cause as? IOException) ?: e
            }
        }
        return SpotterConfig(model.path, config.path)
    }

    private companion object {
        const val MODEL_FILE = "model.tflite"
        const val CONFIG_FILE = "config.json"
        val FILES = FileNameTemplates(listOf(MODEL_FILE, CONFIG_FILE))
    }
}
