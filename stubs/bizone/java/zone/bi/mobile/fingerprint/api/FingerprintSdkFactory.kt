// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.api

/** Takes device reports for the parameters a [FingerprintSettings] asks for. */
interface FingerprintSdkFactory {
    /** The value of each asked-for parameter; a parameter the device cannot tell maps to "". */
    @Throws(FingerprintException::class)
    fun collect(settings: FingerprintSettings): Map<FingerprintParameterType, String>

    /** The report as the settings' serializer writes it. */
    @Throws(FingerprintException::class)
    fun getReport(settings: FingerprintSettings): String
}
