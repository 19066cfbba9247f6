package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

/**
 * Provides the UFS meta information.
 */
@Keep
interface UfsMetaInfoProvider {

    /**
     * Yields one of the UfsMeta objects, PrimaryMeta or FallbackMeta.
     */
    val ufsMetaInfo: UfsMeta
}
