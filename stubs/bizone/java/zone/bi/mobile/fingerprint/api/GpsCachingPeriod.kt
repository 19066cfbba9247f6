// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.api

/** How long a known location may stand in a report. */
enum class GpsCachingPeriod(val millis: Long) {
    TWO_DAYS(2 * 24 * 60 * 60 * 1000L),
}
