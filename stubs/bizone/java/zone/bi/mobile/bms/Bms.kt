// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.bms

import java.io.File

/** The BMS SDK that hosts the fingerprint module. */
interface BmsSdk

/** Told when the SDK has started or could not start. */
interface BmsSdkListener {
    fun onSdkInitialized()
    fun onInitializationFailed(reason: String)
}

/** Where the SDK keeps its files. */
interface BmsSdkSettings {
    val privateStorageFolder: File
}

/** Gives one instance on request. */
fun interface InstanceProvider<T> {
    fun get(): T
}

/** Components the SDK holds, by their interface. */
class ComponentProvider internal constructor(private val registry: ServiceRegistry) {
    fun getComponent(type: Class<*>): Any =
        registry.services[type] ?: throw IllegalStateException("No component registered for " + type.name)
}

class ServiceHolder internal constructor(val componentProvider: ComponentProvider)

/** The SDK's table of registered components. */
class ServiceRegistry internal constructor() {
    val services: MutableMap<Class<*>, Any> = java.util.concurrent.ConcurrentHashMap()
}

/** The component that hands out the service registry. */
class ServiceRegistryProvider internal constructor(val serviceRegistry: ServiceRegistry)
