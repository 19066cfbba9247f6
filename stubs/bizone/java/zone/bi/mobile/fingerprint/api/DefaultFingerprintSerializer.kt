// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.api

import org.json.JSONObject

/** Writes a report as one JSON object, parameter name to value. */
class DefaultFingerprintSerializer : FingerprintSerializer {
    override fun serialize(values: Map<String, String>): String = JSONObject(values).toString()
}
