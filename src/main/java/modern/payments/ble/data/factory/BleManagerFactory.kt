package modern.payments.ble.data.factory

import modern.payments.ble.domain.wrapper.BuildWrapper
import modern.payments.ble.domain.wrapper.HandlerWrapper

/**
 * Platform helpers the GATT manager is built with.
 */
internal class BleManagerFactory(
    val bluetoothHelper: HandlerWrapper,
    val buildWrapper: BuildWrapper,
)
