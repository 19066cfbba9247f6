/*
 * Builds the BMS SDK in its constructor, registers the fingerprint module in the SDK's service
 * registry by hand, and exposes a fingerprint SDK factory resolved from that registry. The factory
 * lookup depends on the component put there during init. OkHttp builders reach the SDK through a
 * lambda rather than being built up front.
 */
package modern.payments.clientBle.bizone

import android.content.Context
import java.util.Collections
import zone.bi.mobile.bms.BmsSdk
import zone.bi.mobile.bms.BmsSdkImpl
import zone.bi.mobile.bms.BmsSdkListener
import zone.bi.mobile.bms.BmsSdkSettings
import zone.bi.mobile.bms.FingerprintComponent
import zone.bi.mobile.bms.FingerprintModule
import zone.bi.mobile.bms.InstanceProvider
import zone.bi.mobile.bms.ServiceRegistryProvider
import zone.bi.mobile.fingerprint.api.FingerprintApi
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory
import zone.bi.mobile.fingerprint.impl.FingerprintApiImpl
import zone.bi.mobile.fingerprint.impl.FingerprintSdkFactoryImpl

class BizoneSdk(
    context: Context,
    settings: BmsSdkSettings,
    dependencies: OkHttpBuilderProvider
) : BmsSdkListener {
    private val bmsSdk: BmsSdk

    override fun onSdkInitialized() {
    }

    init {
        val sdk = BmsSdkImpl(context, settings) { dependencies.provideBuilder() }
        sdk.listener = this
        // Registers the fingerprint module, then notifies the listener once and detaches it
        val registry = (sdk.serviceHolder.componentProvider
            .getComponent(ServiceRegistryProvider::class.java) as ServiceRegistryProvider).serviceRegistry
        val map = Collections.singletonMap(
            FingerprintComponent::class.java,
            (sdk.fingerprintModuleProvider as InstanceProvider<*>).get() as FingerprintModule
        )
        // Putting the mapping into the registry's services map is what makes FingerprintComponent
        // resolvable by the fingerprintApi getter below.
        registry.services.putAll(map)
        // Calls the empty onSdkInitialized directly, then clears the listener so this object gets
        // no further callbacks through it.
        sdk.listener?.onSdkInitialized()
        sdk.listener = null
        bmsSdk = sdk
    }

    /**
     * Recomputed on each access; the unchecked casts throw if the lookup returns another type or
     * null.
     */
    private val fingerprintApi: FingerprintApi
        get() = ((bmsSdk as BmsSdkImpl).serviceHolder.componentProvider
            .getComponent(FingerprintComponent::class.java) as FingerprintComponent).fingerprintApi

    /**
     * Each read creates a new factory around the API implementation's core.
     */
    val fingerprintSdkFactory: FingerprintSdkFactory
        get() = FingerprintSdkFactoryImpl((fingerprintApi as FingerprintApiImpl).core)

    override fun onInitializationFailed(reason: String) {
        throw BizoneInitializationException(reason)
    }
}
