/*
 * Fixed fingerprint collection settings for the BMS SDK: RSA application key on, report signature
 * off, no external parameters or patches, two-day GPS caching and the default serializer. Only the
 * set of parameter types can be chosen by the caller.
 */
package modern.payments.clientBle.bizone

import java.util.HashSet
import zone.bi.mobile.fingerprint.api.DefaultFingerprintSerializer
import zone.bi.mobile.fingerprint.api.FingerprintExternalParameter
import zone.bi.mobile.fingerprint.api.FingerprintParameterPreset
import zone.bi.mobile.fingerprint.api.FingerprintParameterType
import zone.bi.mobile.fingerprint.api.FingerprintPatch
import zone.bi.mobile.fingerprint.api.FingerprintSerializer
import zone.bi.mobile.fingerprint.api.FingerprintSettings
import zone.bi.mobile.fingerprint.api.GpsCachingPeriod

/**
 * Defaults to the MIX_BASIC_WITH_COORD preset; callers can pass another list, such as
 * DEFAULT_BIZONE_CHECK_PARAMS.
 */
class FingerprintSettingsImpl(
    private val parameters: List<FingerprintParameterType> =
        FingerprintParameterPreset.MIX_BASIC_WITH_COORD.parameters.toList()
) : FingerprintSettings() {
    override fun useRsaApplicationKey(): Boolean = true
    override fun addReportSignature(): Boolean = false
    override fun getExternalParameterArray(): Array<FingerprintExternalParameter>? = null
    override fun getPatchArray(): Array<FingerprintPatch>? = null
    override fun getGpsCachingPeriod(): GpsCachingPeriod = GpsCachingPeriod.TWO_DAYS
    /**
     * Copies the list into a new HashSet on each call, so list order is lost and repeated entries
     * collapse to one.
     */
    override fun getParameterTypes(): Set<FingerprintParameterType> = HashSet(parameters)
    override fun getSerializer(): FingerprintSerializer = DefaultFingerprintSerializer()

    companion object {
        private const val KEY_FOR_HMAC = ""
    }
}
