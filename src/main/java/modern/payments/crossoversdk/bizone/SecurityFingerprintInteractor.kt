/*
 * Declares the device-security contract. One call produces a fingerprint report string, and
 * another runs an initial check returning whether the device is secure and which parameters did
 * not pass. The companion carries a default list of parameter types to check.
 */
package modern.payments.crossoversdk.bizone

import zone.bi.mobile.fingerprint.api.FingerprintParameterType
import zone.bi.mobile.fingerprint.api.FingerprintSettings

interface SecurityFingerprintInteractor {

    companion object {

        /**
         * Default list of 52 parameter types, ranging from checks such as Emulator, Debugger,
         * DeveloperTools, UnknownSources, VpnConnection, RdpConnection and ShareScreen to device,
         * OS, network, SimCard and boot identifiers. TIMESTAMP and Timestamp are distinct
         * constants, so both appear. As a List of FingerprintParameterType it matches the
         * FingerprintSettingsImpl constructor, which turns it into a set, so any duplicate added
         * here would collapse there.
         */
        val DEFAULT_BIZONE_CHECK_PARAMS: List<FingerprintParameterType> =
            listOf(
                FingerprintParameterType.UnknownSources,
                FingerprintParameterType.DeveloperTools,
                FingerprintParameterType.Generic,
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
                FingerprintParameterType.ExtendedParameterAlpha,
                FingerprintParameterType.ExtendedParameterBeta,
                FingerprintParameterType.ExtendedParameterGamma,
                FingerprintParameterType.ExtendedParameterDelta,
                FingerprintParameterType.ExtendedParameterEpsilon,
                FingerprintParameterType.ExtendedParameterZeta,
                FingerprintParameterType.ExtendedParameterEta,
                FingerprintParameterType.ExtendedParameterTheta,
                FingerprintParameterType.ExtendedParameterIota,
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
                FingerprintParameterType.LocationHash,
            )
    }

    /**
     * Returns the report as a String; fingerprintSettings defaults to null, leaving the choice of
     * settings to the implementation.
     */
    fun getBizoneReport(fingerprintSettings: FingerprintSettings? = null): String

    /**
     * Returns a DeviceCheckResult whose isSecure stays false unless the implementation sets it,
     * with notPassedParams as a string-to-string map.
     */
    fun initialDeviceCheck(): DeviceCheckResult
}
