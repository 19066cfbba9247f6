package modern.payments.clientBle.bizone

import fingerprint.ParameterType
import fingerprintsettings.FingerprintSettings

/**
 * Produces a device report string and a yes/no initial device check.
 */
interface SecurityFingerprintInteractor {
    fun getBizoneReport(fingerprintSettings: FingerprintSettings? = null): String
    fun initialDeviceCheck(): Boolean

    companion object {
        /**
         * Both TIMESTAMP and Timestamp appear. They are separate constants, so both are requested.
         * Order carries no meaning once the list goes to FingerprintSettingsImpl, which copies it
         * into a HashSet. Adding or removing entries changes what the report contains, including
         * location, SIM and network identifiers.
         */
        val DEFAULT_BIZONE_CHECK_PARAMS: List<ParameterType> = listOf(
            ParameterType.UnknownSources,
            ParameterType.DeveloperTools,
            ParameterType.RootAccess,
            ParameterType.Emulator,
            ParameterType.TIMESTAMP,
            ParameterType.DeviceModel,
            ParameterType.DeviceSystemName,
            ParameterType.DeviceSystemVersion,
            ParameterType.Languages,
            ParameterType.ScreenSize,
            ParameterType.AppKey,
            ParameterType.SDK_VERSION,
            ParameterType.Compromised,
            ParameterType.MultitaskingSupported,
            ParameterType.OS_ID,
            ParameterType.HardwareId,
            ParameterType.SimId,
            ParameterType.GeoLocation,
            ParameterType.DeviceName,
            ParameterType.WifiInfo,
            ParameterType.CellInfo,
            ParameterType.NetworkOperator,
            ParameterType.CountryCode,
            ParameterType.NetworkCode,
            ParameterType.Timestamp,
            ParameterType.RSA_ApplicationKey,
            ParameterType.AgentBrand,
            ParameterType.AgentBootTime,
            ParameterType.TimeZone,
            ParameterType.SupportedAPILevel,
            ParameterType.OSCodeName,
            ParameterType.AgentAppInfo,
            ParameterType.OSFontsNumber,
            ParameterType.OSFontsHash,
            ParameterType.ScreenColorDepth,
            ParameterType.TimeZoneDSTOffset,
            ParameterType.SimCard,
            ParameterType.AgentConnectionType,
            ParameterType.LocalIPv4,
            ParameterType.LocalIPv6,
            ParameterType.DnsIP,
            ParameterType.RdpConnection,
            ParameterType.RdpConnectionDuration,
            ParameterType.AccessibilityServices,
            ParameterType.AuthenticationInfo,
            ParameterType.ShareScreen,
            ParameterType.ShareScreenInfo,
            ParameterType.Debugger,
            ParameterType.VpnConnection,
            ParameterType.BootId,
            ParameterType.BootCount,
            ParameterType.LocationHash
        )
    }
}
