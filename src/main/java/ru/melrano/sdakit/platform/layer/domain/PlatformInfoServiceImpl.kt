package ru.melrano.sdakit.platform.layer.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.vps.config.ClientInfo

/**
 * The host app's version as the VPS config names it, and the kit's device id.
 */
internal class PlatformInfoServiceImpl(
    private val clientInfo: ClientInfo,
    private val uuidProvider: UUIDProvider
) : PlatformInfoService {

    private val platformInfo by lazy { MutableStateFlow(PlatformInfo(clientInfo.surfaceVersion, uuidProvider.uuid)) }

    override fun observePlatformInfo(): Flow<PlatformInfo> = platformInfo

    override fun getPlatformInfo(): PlatformInfo = platformInfo.value

    override fun getAppVersion(): String = getPlatformInfo().appVersion

    override fun getDeviceId(): String = getPlatformInfo().deviceId
}
