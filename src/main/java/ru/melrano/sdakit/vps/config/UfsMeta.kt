package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

/**
 * Kind of UFS meta information.
 */
@Keep
sealed class UfsMeta {
    /**
     * Sealed with two objects, so a when over UfsMeta needs no else.
     */
    object PrimaryMeta : UfsMeta()

    object FallbackMeta : UfsMeta()
}
