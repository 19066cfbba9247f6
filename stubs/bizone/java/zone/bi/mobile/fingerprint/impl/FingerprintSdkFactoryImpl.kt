// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.impl

import zone.bi.mobile.fingerprint.api.FingerprintException
import zone.bi.mobile.fingerprint.api.FingerprintParameterType
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory
import zone.bi.mobile.fingerprint.api.FingerprintSettings

class FingerprintSdkFactoryImpl(private val core: FingerprintCore) : FingerprintSdkFactory {

    override fun collect(settings: FingerprintSettings): Map<FingerprintParameterType, String> =
        try {
            val patches = settings.getPatchArray().orEmpty().associateBy { it.type }
            settings.getParameterTypes().sortedBy { it.ordinal }.associateWith { type ->
                core.read(type).let { value -> patches[type]?.apply(value) ?: value }
            }
        } catch (e: RuntimeException) {
            throw FingerprintException("Device parameters could not be read", e)
        }

    override fun getReport(settings: FingerprintSettings): String {
        val values = LinkedHashMap<String, String>()
        collect(settings).forEach { (type, value) -> values[type.name] = value }
        settings.getExternalParameterArray().orEmpty().forEach { values[it.name] = it.value }
        return settings.getSerializer().serialize(values)
    }
}
