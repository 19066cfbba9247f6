/*
 * Provider that always reports the FallbackMeta object as its UFS meta info.
 */
package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

@Keep
class NoopUfsMetaInfoProvider : UfsMetaInfoProvider {

    override val ufsMetaInfo: UfsMeta.FallbackMeta = UfsMeta.FallbackMeta
}
