/*
 * Lists the platform layer services as read-only properties. PlatformLayerComponent extends this
 * interface, so Dagger implements each property as a provision method over its graph.
 */
package ru.melrano.sdakit.platform.layer.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.platform.layer.domain.AvatarService
import ru.melrano.sdakit.platform.layer.domain.BackgroundAppsModel
import ru.melrano.sdakit.platform.layer.domain.CanceledMessageIdHolder
import ru.melrano.sdakit.platform.layer.domain.KeepScreenModeObserver
import ru.melrano.sdakit.platform.layer.domain.PlatformInfoService
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.platform.layer.domain.PlatformNetworkService
import ru.melrano.sdakit.platform.layer.domain.PlatformSensorsService
import ru.melrano.sdakit.platform.layer.domain.autolistening.AutoListeningEventBus

/**
 * Public API of the Platform Layer feature.
 */
public interface PlatformLayerApi : Api {

    /**
     * Callers reach these properties only through the PlatformLayerApi returned by
     * PlatformLayerComponent.create(). Whether repeated reads return one instance depends on how
     * the modules bind each type, since only ProjectScope bindings are held per component.
     */
    public val autoListeningEventBus: AutoListeningEventBus

    public val platformSensorsService: PlatformSensorsService

    public val platformNetworkService: PlatformNetworkService

    public val platformInfoService: PlatformInfoService

    public val backgroundAppsModel: BackgroundAppsModel

    public val avatarService: AvatarService

    public val platformLayer: PlatformLayer

    public val canceledMessageIdHolder: CanceledMessageIdHolder

    public val keepScreenModeObserver: KeepScreenModeObserver
}
