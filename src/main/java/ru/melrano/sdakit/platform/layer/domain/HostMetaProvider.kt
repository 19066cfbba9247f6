package ru.melrano.sdakit.platform.layer.domain

import androidx.annotation.Keep

import ru.melrano.sdakit.messages.domain.models.meta.HostMetaModel

/**
 * Implementations that don't override getHostMeta always return null.
 */
@Keep
interface HostMetaProvider {

    /**
     * Returns host meta model; null by default.
     */
    fun getHostMeta(): HostMetaModel? = null
}
