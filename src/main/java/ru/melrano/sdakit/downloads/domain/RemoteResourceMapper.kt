package ru.melrano.sdakit.downloads.domain

import io.reactivex.Single
import ru.melrano.sdakit.downloads.data.FileNameTemplates
import ru.melrano.sdakit.downloads.data.ResourceBundle

/**
 * Provides the [ResourceBundle] based on the [OperationConfig].
 */
interface RemoteResourceMapper {

    /**
     * Provides the [ResourceBundle] based on the [OperationConfig].
     */
    fun mapResources(
        operationConfig: OperationConfig,
        fileNameTemplates: FileNameTemplates? = null,
        isStartupLoading: Boolean = false,
        isSeparatedUrlsEnabled: Boolean = false
    ): Single<ResourceBundle>
}
