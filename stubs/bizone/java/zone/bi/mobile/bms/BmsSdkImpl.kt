// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.bms

import android.content.Context
import okhttp3.OkHttpClient
import zone.bi.mobile.fingerprint.impl.FingerprintCore

/**
 * Starts the SDK: makes its storage folder and its component table, in which the host registers
 * the fingerprint module (made by [fingerprintModuleProvider]) under [FingerprintComponent].
 */
class BmsSdkImpl(
    context: Context,
    settings: BmsSdkSettings,
    httpBuilder: () -> OkHttpClient.Builder,
) : BmsSdk {
    var listener: BmsSdkListener? = null

    private val registry = ServiceRegistry()

    val serviceHolder = ServiceHolder(ComponentProvider(registry))

    private val core = FingerprintCore(context.applicationContext ?: context, httpBuilder)

    val fingerprintModuleProvider: InstanceProvider<FingerprintModule> = InstanceProvider { FingerprintModule(core) }

    init {
        settings.privateStorageFolder.mkdirs()
        registry.services[ServiceRegistryProvider::class.java] = ServiceRegistryProvider(registry)
    }
}
