// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.api

import zone.bi.mobile.fingerprint.api.FingerprintParameterType.*

/** Ready-made parameter sets. */
enum class FingerprintParameterPreset(vararg val parameters: FingerprintParameterType) {
    /** The basic device picture plus the (hashed) location. */
    MIX_BASIC_WITH_COORD(
        UnknownSources, DeveloperTools, RootAccess, Emulator, Compromised, Debugger, DeviceModel,
        DeviceSystemName, DeviceSystemVersion, Languages, ScreenSize, TimeZone, AppKey, SDK_VERSION,
        OS_ID, Timestamp, LocationHash,
    ),
}
