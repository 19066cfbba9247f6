package modern.payments.crossoversdk.bizone

import zone.bi.mobile.fingerprint.api.FingerprintParameterType
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory
import zone.bi.mobile.fingerprint.api.FingerprintSettings

/**
 * Device check through the device-check SDK. The report covers DEFAULT_BIZONE_CHECK_PARAMS unless
 * other settings are given. The initial check fails on each flag the SDK raises (emulator, root,
 * debugger) and on an emulator kernel named by the system properties; the names of the failed
 * checks go back with their values.
 */
internal class SecurityFingerprintInteractorImpl(
    private val fingerprintSdkFactory: FingerprintSdkFactory,
    private val systemProperties: SystemProperties,
) : SecurityFingerprintInteractor {

    override fun getBizoneReport(fingerprintSettings: FingerprintSettings?): String =
        fingerprintSdkFactory.getReport(
            fingerprintSettings ?: FingerprintSettingsImpl(SecurityFingerprintInteractor.DEFAULT_BIZONE_CHECK_PARAMS)
        )

    override fun initialDeviceCheck(): DeviceCheckResult {
        val notPassed = fingerprintSdkFactory.collect(FingerprintSettingsImpl(DEVICE_CHECK_PARAMS))
            .filterValues { it == FLAG_RAISED }
            .mapKeys { it.key.name }
            .toMutableMap()
        val qemu = systemProperties[QEMU_PROPERTY]
        if (qemu == "1") notPassed[QEMU_PROPERTY] = qemu
        return DeviceCheckResult(isSecure = notPassed.isEmpty(), notPassedParams = notPassed)
    }

    private companion object {
        const val FLAG_RAISED = "true"
        const val QEMU_PROPERTY = "ro.kernel.qemu"
        val DEVICE_CHECK_PARAMS = listOf(
            FingerprintParameterType.Emulator,
            FingerprintParameterType.RootAccess,
            FingerprintParameterType.Compromised,
            FingerprintParameterType.Debugger,
        )
    }
}
