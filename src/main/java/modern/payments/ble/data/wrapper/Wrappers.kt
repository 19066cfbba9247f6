package modern.payments.ble.data.wrapper

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.os.SystemClock
import java.util.UUID
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.domain.wrapper.BuildWrapper
import modern.payments.ble.domain.wrapper.HandlerWrapper
import modern.payments.ble.domain.wrapper.ScanSettingsWrapper
import modern.payments.ble.domain.wrapper.SystemClockWrapper

internal class ScanSettingsWrapperImpl : ScanSettingsWrapper {
    override fun createScanFilterBuilder(serviceUUID: UUID, bleInitConfig: BleInitConfig): ScanFilter =
        ScanFilter.Builder().setServiceUuid(ParcelUuid(serviceUUID)).build()

    override fun createScanSettingsBuilder(): ScanSettings =
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
}

internal class SystemClockWrapperImpl : SystemClockWrapper {
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}

internal class BuildWrapperImpl : BuildWrapper {
    override fun getVersion(): Int = Build.VERSION.SDK_INT

    override fun getVersionCode(versionName: BuildWrapper.VersionName): Int = when (versionName) {
        BuildWrapper.VersionName.TIRAMISU -> Build.VERSION_CODES.TIRAMISU
    }
}

internal class HandlerWrapperImpl(private val handler: Handler = Handler(Looper.getMainLooper())) : HandlerWrapper {
    override fun post(block: () -> Unit): Boolean = handler.post(block)

    override fun postDelayed(block: () -> Unit, delay: Long): Boolean = handler.postDelayed(block, delay)

    override fun removeCallbacksAndMessages(token: Any?) = handler.removeCallbacksAndMessages(token)

    override fun shutdown() = handler.removeCallbacksAndMessages(null)
}
