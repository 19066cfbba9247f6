package modern.payments.ble.di

import kotlin.reflect.KClass

/**
 * Supplies one dependency of the BLE SDK.
 */
fun interface Provider {
    fun provide(): Any
}

/**
 * Dependencies of the BLE SDK by type; filled by ServiceLocatorInitializer.
 */
object ServiceLocator {
    val providers: MutableMap<KClass<*>, Provider> = java.util.concurrent.ConcurrentHashMap()
}

class DependencyNotFoundException(clazz: KClass<*>) :
    IllegalStateException("No provider registered for ${clazz.qualifiedName}")
