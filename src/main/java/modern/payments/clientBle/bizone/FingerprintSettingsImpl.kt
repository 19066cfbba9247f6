package modern.payments.clientBle.bizone

import external.ExternalParameter
import fingerprint.FingerprintParameterPreset
import fingerprint.GpsCachingPeriod
import fingerprint.ParameterType
import fingerprintsettings.FingerprintSettings
import java.util.HashSet
import patch.Patch
import serialization.DefaultSerializer
import serialization.Serializer

/**
 * Defaults to the MIX_BASIC_WITH_COORD preset. Callers may pass another list, such as
 * DEFAULT_BIZONE_CHECK_PARAMS.
 */
class FingerprintSettingsImpl(
    private val parameters: List<ParameterType> =
        FingerprintParameterPreset.MIX_BASIC_WITH_COORD.types.toTypedArray().toList()
) : FingerprintSettings() {
    override fun useRsaApplicationKey(): Boolean = true
    override fun addReportSignature(): Boolean = false
    override fun getExternalParameterArray(): Array<ExternalParameter>? = null
    override fun getPatchArray(): Array<Patch>? = null
    override fun getGpsCachingPeriod(): GpsCachingPeriod = GpsCachingPeriod.TWO_DAYS
    /**
     * Copied into a fresh set on each call, so duplicates collapse and callers cannot change
     * parameters.
     */
    override fun getParameterTypes(): Set<ParameterType> = HashSet(parameters)
    override fun getSerializer(): Serializer = DefaultSerializer()

    companion object {
        private const val KEY_FOR_HMAC = ""
    }
}
