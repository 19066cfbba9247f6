/*
 * Declares the contract for producing a device fingerprint report and a yes-or-no device check,
 * plus a default list of parameter types to collect. The list is a plain List, so it fits the
 * constructor of FingerprintSettingsImpl, which turns it into the set the SDK reads. How the
 * report is built and what the check tests are left to implementations.
 */
package modern.payments.clientBle.bizone

import zone.bi.mobile.fingerprint.api.FingerprintParameterType
import zone.bi.mobile.fingerprint.api.FingerprintSettings

/**
 * Implementations decide which settings apply when none are given and what a passing device check
 * means.
 */
interface SecurityFingerprintInteractor {
    /**
     * The default null leaves the choice of settings to the implementation; the whole report comes
     * back as one String.
     */
    fun getBizoneReport(fingerprintSettings: FingerprintSettings? = null): String
    /**
     * Returns only a Boolean, so the caller gets no detail on why a check failed.
     */
    fun initialDeviceCheck(): Boolean

    companion object {
        /**
         * Lists 52 parameter types, with entries named for device and OS identity, root, emulator
         * and debugger signals, network and SIM details, location, and remote access or screen
         * sharing. Their order matters only until FingerprintSettingsImpl copies the list into a
         * HashSet.
         */
        val DEFAULT_BIZONE_CHECK_PARAMS: List<FingerprintParameterType> = listOf(
            FingerprintParameterType.UnknownSources,
            FingerprintParameterType.DeveloperTools,
            FingerprintParameterType.RootAccess,
            FingerprintParameterType.Emulator,
            FingerprintParameterType.TIMESTAMP,
            FingerprintParameterType.DeviceModel,
            FingerprintParameterType.DeviceSystemName,
            FingerprintParameterType.DeviceSystemVersion,
            FingerprintParameterType.Languages,
            FingerprintParameterType.ScreenSize,
            FingerprintParameterType.AppKey,
            FingerprintParameterType.SDK_VERSION,
            FingerprintParameterType.Compromised,
            FingerprintParameterType.MultitaskingSupported,
            FingerprintParameterType.OS_ID,
            FingerprintParameterType.HardwareId,
            FingerprintParameterType.SimId,
            FingerprintParameterType.GeoLocation,
            FingerprintParameterType.DeviceName,
            FingerprintParameterType.WifiInfo,
            FingerprintParameterType.CellInfo,
            FingerprintParameterType.NetworkOperator,
            FingerprintParameterType.CountryCode,
            FingerprintParameterType.NetworkCode,
            FingerprintParameterType.Timestamp,
            FingerprintParameterType.RSA_ApplicationKey,
            FingerprintParameterType.AgentBrand,
            FingerprintParameterType.AgentBootTime,
            FingerprintParameterType.TimeZone,
            FingerprintParameterType.SupportedAPILevel,
            FingerprintParameterType.OSCodeName,
            FingerprintParameterType.AgentAppInfo,
            FingerprintParameterType.OSFontsNumber,
            FingerprintParameterType.OSFontsHash,
            FingerprintParameterType.ScreenColorDepth,
            FingerprintParameterType.TimeZoneDSTOffset,
            FingerprintParameterType.SimCard,
            FingerprintParameterType.AgentConnectionType,
            FingerprintParameterType.LocalIPv4,
            FingerprintParameterType.LocalIPv6,
            FingerprintParameterType.DnsIP,
            FingerprintParameterType.RdpConnection,
            FingerprintParameterType.RdpConnectionDuration,
            FingerprintParameterType.AccessibilityServices,
            FingerprintParameterType.AuthenticationInfo,
            FingerprintParameterType.ShareScreen,
            FingerprintParameterType.ShareScreenInfo,
            FingerprintParameterType.Debugger,
            FingerprintParameterType.VpnConnection,
            FingerprintParameterType.BootId,
            FingerprintParameterType.BootCount,
            FingerprintParameterType.LocationHash
        )
    }
}
