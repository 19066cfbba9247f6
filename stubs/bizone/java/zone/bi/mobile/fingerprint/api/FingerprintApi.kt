// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.api

/** The fingerprint module's entry: makes the factory that takes device reports. */
interface FingerprintApi {
    fun getFingerprintSdkFactory(): FingerprintSdkFactory
}
