// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.api

/** Every device parameter a report can hold. */
enum class FingerprintParameterType {
    UnknownSources, DeveloperTools, RootAccess, Emulator, TIMESTAMP, DeviceModel, DeviceSystemName,
    DeviceSystemVersion, Languages, ScreenSize, AppKey, SDK_VERSION, Compromised, MultitaskingSupported,
    OS_ID, HardwareId, SimId, GeoLocation, DeviceName, WifiInfo, CellInfo, NetworkOperator, CountryCode,
    NetworkCode, Timestamp, RSA_ApplicationKey, AgentBrand, AgentBootTime, TimeZone, SupportedAPILevel,
    OSCodeName, AgentAppInfo, OSFontsNumber, OSFontsHash, ScreenColorDepth, TimeZoneDSTOffset, SimCard,
    AgentConnectionType, LocalIPv4, LocalIPv6, DnsIP, RdpConnection, RdpConnectionDuration,
    AccessibilityServices, AuthenticationInfo, ShareScreen, Generic, ExtendedParameterAlpha,
    ExtendedParameterBeta, ExtendedParameterGamma, ExtendedParameterDelta, ExtendedParameterEpsilon,
    ExtendedParameterZeta, ExtendedParameterEta, ExtendedParameterTheta, ExtendedParameterIota,
    ShareScreenInfo, Debugger, VpnConnection, BootId, BootCount, LocationHash,
}
