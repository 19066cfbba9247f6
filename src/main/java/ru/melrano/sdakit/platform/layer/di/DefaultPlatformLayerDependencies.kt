/*
 * Supplies a PlatformLayerDependencies that keeps the interface's default hostMetaProvider and
 * adds only the @OverrideDependency marker to its getter.
 */
package ru.melrano.sdakit.platform.layer.di

import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.platform.layer.domain.HostMetaProvider

internal class DefaultPlatformLayerDependencies: PlatformLayerDependencies {

    override val hostMetaProvider: HostMetaProvider?
        @OverrideDependency
        get() = super.hostMetaProvider
}
