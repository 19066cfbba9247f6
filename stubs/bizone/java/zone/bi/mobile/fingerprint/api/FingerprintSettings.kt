// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.api

/** What a report holds and how it is written. */
abstract class FingerprintSettings {
    abstract fun getParameterTypes(): Set<FingerprintParameterType>
    abstract fun getGpsCachingPeriod(): GpsCachingPeriod
    abstract fun getExternalParameterArray(): Array<FingerprintExternalParameter>?
    abstract fun getPatchArray(): Array<FingerprintPatch>?
    abstract fun getSerializer(): FingerprintSerializer
    abstract fun useRsaApplicationKey(): Boolean
    abstract fun addReportSignature(): Boolean
}

/** A name/value the app adds to the report itself. */
interface FingerprintExternalParameter {
    val name: String
    val value: String
}

/** Changes a collected value before it is written. */
interface FingerprintPatch {
    val type: FingerprintParameterType
    fun apply(value: String): String
}

/** Writes a report. */
interface FingerprintSerializer {
    fun serialize(values: Map<String, String>): String
}
