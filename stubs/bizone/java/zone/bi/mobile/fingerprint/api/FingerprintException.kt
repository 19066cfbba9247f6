// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.api

class FingerprintException(message: String, cause: Throwable? = null) : Exception(message, cause)
