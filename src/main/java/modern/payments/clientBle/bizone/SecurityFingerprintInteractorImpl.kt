package modern.payments.clientBle.bizone

import modern.payments.crossoversdk.bizone.SystemProperties
import zone.bi.mobile.fingerprint.api.FingerprintParameterType
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory
import zone.bi.mobile.fingerprint.api.FingerprintSettings

/**
 * Device check through the device-check SDK. The report covers DEFAULT_BIZONE_CHECK_PARAMS unless
 * other settings are given. The initial check fails when the SDK raises a flag (emulator, root,
 * compromised, debugger) or the system properties name an emulator kernel.
 */
internal class SecurityFingerprintInteractorImpl(
    private val fingerprintSdkFactory: FingerprintSdkFactory,
    private val systemProperties: SystemProperties,
) : SecurityFingerprintInteractor {

    override fun getBizoneReport(fingerprintSettings: FingerprintSettings?): String =
        fingerprintSdkFactory.getReport(
            fingerprintSettings ?: FingerprintSettingsImpl(SecurityFingerprintInteractor.DEFAULT_BIZONE_CHECK_PARAMS)
        )

    override fun initialDeviceCheck(): Boolean {
        val flagRaised = fingerprintSdkFactory.collect(FingerprintSettingsImpl(DEVICE_CHECK_PARAMS))
            .values.any { it == FLAG_RAISED }
        return !flagRaised && systemProperties[QEMU_PROPERTY] != "1"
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
