/*
 * Fixes the fingerprint collection settings: which parameter types to gather, a two-day GPS cache,
 * no external parameters or patches, the default serializer, an RSA application key and no report
 * signature.
 */
package modern.payments.crossoversdk.bizone

import zone.bi.mobile.fingerprint.api.DefaultFingerprintSerializer
import zone.bi.mobile.fingerprint.api.FingerprintExternalParameter
import zone.bi.mobile.fingerprint.api.FingerprintParameterPreset
import zone.bi.mobile.fingerprint.api.FingerprintParameterType
import zone.bi.mobile.fingerprint.api.FingerprintPatch
import zone.bi.mobile.fingerprint.api.FingerprintSerializer
import zone.bi.mobile.fingerprint.api.FingerprintSettings
import zone.bi.mobile.fingerprint.api.GpsCachingPeriod

class FingerprintSettingsImpl(
    private val parameters: List<FingerprintParameterType> = FingerprintParameterPreset.MIX_BASIC_WITH_COORD.parameters.toList(),
) : FingerprintSettings() {

    override fun getParameterTypes(): Set<FingerprintParameterType> {
        // Copies into a fresh set each call, so duplicates in the list collapse, order is lost and
        // callers can't change the stored list.
        return HashSet(parameters)
    }

    override fun getGpsCachingPeriod(): GpsCachingPeriod {
        return GpsCachingPeriod.TWO_DAYS
    }

    override fun getExternalParameterArray(): Array<FingerprintExternalParameter>? {
        return null
    }

    override fun getPatchArray(): Array<FingerprintPatch>? {
        return null
    }

    override fun getSerializer(): FingerprintSerializer {
        // A new serializer instance is returned on every call.
        return DefaultFingerprintSerializer()
    }

    override fun useRsaApplicationKey(): Boolean {
        return true
    }

    override fun addReportSignature(): Boolean {
        return false
    }

    companion object {

        private const val KEY_FOR_HMAC = ""
    }
}
