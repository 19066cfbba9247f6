/*
 * Builds and configures a BMS SDK instance at construction, then hands out fingerprint factories
 * from it. The constructor supplies the HTTP builder provider and registers itself as listener. It
 * then registers the fingerprint module under FingerprintComponent, fires the initialized callback
 * and detaches. getFingerprintSdkFactory relies on that registration, since it looks up the same
 * key again.
 */
package modern.payments.crossoversdk.bizone

import android.content.Context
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
import java.util.Collections

internal class BizoneSdk(
    context: Context,
    settings: BmsSdkSettings,
    dependencies: OkHttpBuilderProvider,
) : BmsSdkListener {

    private val bmsSdk: BmsSdk

    init {
        // The builder is obtained through the provider each time the SDK invokes this lambda.
        val sdk = BmsSdkImpl(context, settings) { dependencies.provideBuilder() }
        sdk.listener = this
        // Registers the fingerprint module in the SDK's service registry, then reports the initialization.
        val serviceRegistry = (sdk.serviceHolder.componentProvider
            .getComponent(ServiceRegistryProvider::class.java) as ServiceRegistryProvider).serviceRegistry
        // putAll of a single-entry map adds or replaces only the FingerprintComponent entry; the
        // casts throw ClassCastException if the SDK returns other types.
        serviceRegistry.services.putAll(
            Collections.singletonMap(
                FingerprintComponent::class.java,
                (sdk.fingerprintModuleProvider as InstanceProvider<*>).get() as FingerprintModule,
            ),
        )
        sdk.listener?.onSdkInitialized()
        sdk.listener = null
        bmsSdk = sdk
    }

    fun getFingerprintSdkFactory(): FingerprintSdkFactory {
        val fingerprintApi = getFingerprintApi() as FingerprintApiImpl
        return FingerprintSdkFactoryImpl(fingerprintApi.core)
    }

    private fun getFingerprintApi(): FingerprintApi {
        return ((bmsSdk as BmsSdkImpl).serviceHolder.componentProvider
            .getComponent(FingerprintComponent::class.java) as FingerprintComponent).fingerprintApi
    }

    override fun onSdkInitialized() = Unit

    /**
     * Any reported failure becomes a thrown exception carrying the reason.
     */
    override fun onInitializationFailed(reason: String) {
        throw BizoneInitializationException(reason)
    }

}
