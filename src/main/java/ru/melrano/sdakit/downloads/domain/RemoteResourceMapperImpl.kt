package ru.melrano.sdakit.downloads.domain

import io.reactivex.Single
import ru.melrano.sdakit.downloads.data.FileNameTemplates
import ru.melrano.sdakit.downloads.data.ResourceBundle
import ru.melrano.sdakit.downloads.data.config.ResourceConfig

/**
 * Each named file of the operation is fetched from https://<host>/<remotePath>/<name> and kept under
 * <localPath>/<name>; without names the bundle is empty.
 */
internal class RemoteResourceMapperImpl(
    private val mapperConfig: MapperConfig
) : SmartAppsResourceMapper {

    override fun mapResources(
        operationConfig: OperationConfig,
        fileNameTemplates: FileNameTemplates?,
        isStartupLoading: Boolean,
        isSeparatedUrlsEnabled: Boolean
    ): Single<ResourceBundle> = Single.fromCallable {
        ResourceBundle(fileNameTemplates?.fileNames.orEmpty().map { name ->
            ResourceConfig(
                url = "https://${mapperConfig.host}/${operationConfig.remotePath}/$name",
                localRelativePath = "${operationConfig.localPath}/$name"
            )
        })
    }
}
