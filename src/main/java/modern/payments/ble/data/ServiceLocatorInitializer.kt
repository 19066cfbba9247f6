package modern.payments.ble.data

import android.content.Context
import kotlin.reflect.KClass
import modern.payments.ble.data.factory.BleManagerFactory
import modern.payments.ble.data.state.StateHandlerImpl
import modern.payments.ble.data.wrapper.BuildWrapperImpl
import modern.payments.ble.data.wrapper.HandlerWrapperImpl
import modern.payments.ble.data.wrapper.ScanSettingsWrapperImpl
import modern.payments.ble.data.wrapper.SystemClockWrapperImpl
import modern.payments.ble.di.Provider
import modern.payments.ble.di.ServiceLocator
import modern.payments.ble.domain.state.StateHandler
import modern.payments.ble.domain.wrapper.ScanSettingsWrapper
import modern.payments.ble.domain.wrapper.SystemClockWrapper

/**
 * Registers the SDK's dependencies. Each provider makes a new object except the context; a
 * provider registered before, e.g. other dispatchers, is kept.
 */
internal object ServiceLocatorInitializer {

    fun initialize(context: Context) {
        ServiceLocator.providers[Context::class] = Provider { context }
        register(CoroutineDispatchers::class) { CoroutineDispatchers() }
        register(ScanSettingsWrapper::class) { ScanSettingsWrapperImpl() }
        register(SystemClockWrapper::class) { SystemClockWrapperImpl() }
        register(StateHandler::class) { StateHandlerImpl() }
        register(BleManagerFactory::class) {
            BleManagerFactory(bluetoothHelper = HandlerWrapperImpl(), buildWrapper = BuildWrapperImpl())
        }
    }

    private fun register(clazz: KClass<*>, provider: Provider) {
        ServiceLocator.providers.putIfAbsent(clazz, provider)
    }
}
