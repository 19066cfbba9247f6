package modern.payments.clientBle.bizone

import android.content.Context
import bms.BmsSdk
import bms.BmsSdkListener
import bms.BmsSdkSettings
import core.FingerprintApiImpl
import core.FingerprintSdkFactoryImpl
import core.SdkComponent
import fingerprint.FingerprintApi
import fingerprint.FingerprintSdkFactory
import inject.InstanceProvider
import java.util.Collections
import modules.FingerprintModule
import modules.ModuleFactory
import modules.ModuleRegistryApi
import sdk.BmsSdkImpl

/**
 * Builds the BMS SDK eagerly. A failed cast during setup throws out of the constructor.
 */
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
        // Set before the manual callback below, because that call reads the listener back from
        // sdk.
        sdk.listener = this
        // Registers the fingerprint module, then notifies the listener once and detaches it
        val registry = ((sdk.component as SdkComponent).locator.get(ModuleRegistryApi::class.java) as ModuleRegistryApi)
            .getModuleRegistry()
        val map = Collections.singletonMap(
            FingerprintModule::class.java,
            (sdk.fingerprintModuleProvider as InstanceProvider).get() as ModuleFactory
        )
        // Must run before fingerprintApi is read, which looks the module up through the same
        // locator.
        registry.factories.putAll(map)
        (sdk.listener as BmsSdkListener?)?.onSdkInitialized()
        sdk.listener = null
        bmsSdk = sdk
    }

    /**
     * Looked up again on every access, never cached.
     */
    private val fingerprintApi: FingerprintApi
        get() = (((bmsSdk as BmsSdkImpl).component as SdkComponent).locator
            .get(FingerprintModule::class.java) as FingerprintModule).getFingerprintApi()

    /**
     * Each read creates a new factory.
     */
    val fingerprintSdkFactory: FingerprintSdkFactory
        get() = FingerprintSdkFactoryImpl((fingerprintApi as FingerprintApiImpl).engine)

    /**
     * Always throws, so a call here never returns normally.
     */
    fun onInitializationFailed(reason: String) {
        throw BizoneInitializationException(reason)
    }
}
