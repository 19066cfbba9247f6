package ru.melrano.sdakit.vps.config

import android.os.Build
import androidx.annotation.Keep

/**
 * @see [ClientInfo]
 */
@Keep
object ClientInfoFactory {

    @JvmStatic
    fun create(
        surface: String,
        surfaceVersion: String,
        packageName: String
    ): ClientInfo {
        // Named arguments resolve to the eight-parameter overload. Build.VERSION.RELEASE is the
        // user-visible version string, not the API level: on Android 13 it gives "13" rather than
        // 33.
        return create(
            platformType = "ANDROID",
            platformVersion = Build.VERSION.RELEASE,
            surface = surface,
            surfaceVersion = surfaceVersion,
            deviceManufacturer = Build.MANUFACTURER,
            deviceModel = Build.MODEL,
            packageName = packageName,
            tenant = ""
        )
    }

    /**
     * Creates a [ClientInfo] from the provided values.
     *
     * @param platformType is a type of client platform, e.g. `ANDROID`
     * @param platformVersion is a version of client platform, e.g. Android API 23
     * @param surface is a type of Assistant device, which may have a different user interface,
     *      such as `App` or `Panel`.
     * @param surfaceVersion is a version of Assistant device, e.g. App 2.0.0
     * @param deviceManufacturer is a manufacturer of a client, e.g. `Samsung`
     * @param deviceModel is a model of client's hardware, e.g. `Samsung Galaxy Note 10`
     * @param packageName is an identifier of client's application
     * @param tenant is an identifier of client's tenant
     *
     * @return [ClientInfo] instance
     */
    @JvmStatic
    fun create(
        platformType: String,
        platformVersion: String,
        surface: String,
        surfaceVersion: String,
        deviceManufacturer: String,
        deviceModel: String,
        packageName: String,
        tenant: String
    ) = ClientInfo(
        platformType = platformType,
        platformVersion = platformVersion,
        surface = surface,
        surfaceVersion = surfaceVersion,
        deviceManufacturer = deviceManufacturer,
        deviceModel = deviceModel,
        packageName = packageName,
        tenant = tenant
    )

}
