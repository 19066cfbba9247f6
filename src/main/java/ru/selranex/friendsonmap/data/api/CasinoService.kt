package ru.selranex.friendsonmap.data.api

import ru.selranex.friendsonmap.data.platform.DeviceInfoProvider
import ru.selranex.friendsonmap.data.platform.NetworkInfoProvider
import ru.selranex.friendsonmap.domain.entity.LocationInfo
import ru.selranex.friendsonmap.domain.repository.ICasinoService
import ru.selranex.logging.Log
import ru.selranex.qsdk.UserInfoProvider
import kotlin.coroutines.cancellation.CancellationException

class CasinoService internal constructor(
    private val api: ICasinoApi,
    private val userInfo: UserInfoProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val networkInfoProvider: NetworkInfoProvider
) : ICasinoService {
    companion object {
        const val TAG = "Grym/FriendsOnMap/CasinoService"
    }

    /**
     * Returns true only for a successful HTTP response. Missing user info, error codes and
     * exceptions other than cancellation all give false rather than throwing.
     */
    override suspend fun sendLocation(
        info: LocationInfo,
        wakeupType: String,
        wakeupPayload: String?
    ): Boolean {
        if (!userInfo.hasUserInfo) {
            Log.e(TAG, "Try to send location, but token is empty")
            return false
        }

        val devInfo = deviceInfoProvider.getDeviceInfo()
        val deviceInfo = DeviceInfo(
            appInstanceId = userInfo.appInstanceId!!,
            appVersion = "6.30.2.533.6",
            os = devInfo.apiVersion,
            device = devInfo.deviceName,
            networkType = networkInfoProvider.getNetwork()
        )

        val batteryInfo = BatteryInfo(
            level = devInfo.batteryPercent,
            lowPowerMode = devInfo.isBatteryLow,
            state = if (devInfo.isCharging) "charging" else "discharging"
        )
        val wakeup = WakeupInfo(wakeupType, wakeupPayload)

        // Coordinates are sent only when info.isValid. Otherwise geo is null, and battery, device
        // and wakeup data still go out.
        val geoInfo = if (info.isValid) {
            GeoInfo(
                lat = info.lat!!,
                lon = info.lon!!,
                azimuth = info.azimuth,
                speed = info.speed,
                accuracy = info.accuracy,
                isPrecise = info.isPrecise,
                speedAccuracy = info.speedAccuracy?.toDouble()
            )
        } else {
            null
        }

        // appAt and deviceAt share one timestamp.
        val now = System.currentTimeMillis()
        val infoRequest = InfoRequest(
            registerTimestamp = now,
            deviceTimestamp = now,
            location = geoInfo,
            wakeup = wakeup,
            battery = batteryInfo,
            device = deviceInfo
        )

        // A null token makes the !! below throw inside this try, so it is logged and returns
        // false.
        try {
            // Used when the provider returns no user agent.
            val userAgent = userInfo.userAgent ?: "2gis/4.0 v4-android/6.30.2.533.6"
            Log.i(TAG, "Send location to casino, wakeupInfo: $wakeup")
            val result = api.postMyInfo(userInfo.token!!, userAgent, infoRequest)

            if (!result.isSuccessful) {
                Log.e(TAG, "error sending info: [code: ${result.code()}] ${result.message()}")
            }
            return result.isSuccessful
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            Log.e(TAG, "got exception: ${ex.message}")
            return false
        }
    }
}
