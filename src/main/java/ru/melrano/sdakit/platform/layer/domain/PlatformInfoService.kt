package ru.melrano.sdakit.platform.layer.domain

import kotlinx.coroutines.flow.Flow

public interface PlatformInfoService {

    /**
     * Возвращает поток актуальной информации о платформе
     */
    public fun observePlatformInfo(): Flow<PlatformInfo>

    /**
     * Возвращает текущую информацию о платформе.
     */
    public fun getPlatformInfo(): PlatformInfo

    public fun getAppVersion(): String

    public fun getDeviceId(): String

    /**
     * The default does nothing, so implementations that need startup work must override it.
     */
    public fun start() {}
}
