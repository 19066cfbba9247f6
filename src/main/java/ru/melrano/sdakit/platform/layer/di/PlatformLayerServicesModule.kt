package ru.melrano.sdakit.platform.layer.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.platform.layer.domain.AvatarService
import ru.melrano.sdakit.platform.layer.domain.BackgroundAppsModel
import ru.melrano.sdakit.platform.layer.domain.KeepScreenModeObserver
import ru.melrano.sdakit.platform.layer.domain.PlatformInfoService
import ru.melrano.sdakit.platform.layer.domain.PlatformInfoServiceImpl
import ru.melrano.sdakit.platform.layer.domain.PlatformNetworkService
import ru.melrano.sdakit.platform.layer.domain.PlatformSensorsService
import ru.melrano.sdakit.vps.config.VPSClientConfig

/**
 * The services the platform layer shows beside itself. The avatar, sensors, network, background
 * apps and keep-screen services have no members in this kit: nothing asks them anything yet.
 */
@Module
internal object PlatformLayerServicesModule {

    @Provides
    @ProjectScope
    fun platformInfoService(vpsClientConfig: VPSClientConfig, uuidProvider: UUIDProvider): PlatformInfoService =
        PlatformInfoServiceImpl(vpsClientConfig.clientInfo, uuidProvider)

    @Provides
    @ProjectScope
    fun avatarService(): AvatarService = object : AvatarService {}

    @Provides
    @ProjectScope
    fun platformSensorsService(): PlatformSensorsService = object : PlatformSensorsService {}

    @Provides
    @ProjectScope
    fun platformNetworkService(): PlatformNetworkService = object : PlatformNetworkService {}

    @Provides
    @ProjectScope
    fun backgroundAppsModel(): BackgroundAppsModel = object : BackgroundAppsModel {}

    @Provides
    @ProjectScope
    fun keepScreenModeObserver(): KeepScreenModeObserver = object : KeepScreenModeObserver {}
}
