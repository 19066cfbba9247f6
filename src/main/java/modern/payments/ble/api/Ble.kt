package modern.payments.ble.api

import android.content.Context
import kotlinx.coroutines.flow.StateFlow
import modern.payments.ble.api.model.BleBluetoothState
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.ble.api.model.BleSdkState
import modern.payments.ble.api.model.BleTerminalAvailabilityState
import modern.payments.ble.data.ServiceLocatorInitializer

/**
 * The BLE terminal SDK: finds a payment terminal, reads the order sum from it and writes the
 * encrypted payment token back. One instance per process, from [getInstance].
 */
interface Ble {

    suspend fun initialize(
        bleInitConfig: BleInitConfig,
    ): BleEither<BleSdkState.OnInitialize, BleSdkState.BleSdkError>

    suspend fun getBluetoothState(): BleEither<StateFlow<BleBluetoothState>, BleSdkState.BleSdkError>

    suspend fun isTerminalNear(): BleEither<StateFlow<BleTerminalAvailabilityState>, BleSdkState.BleSdkError>

    suspend fun startFindTerminal(): BleEither<BleSdkState.OnFindTerminal, BleSdkState.BleSdkError>

    suspend fun getSum(): BleEither<BleSdkState.OnGetSum, BleSdkState.BleSdkError>

    suspend fun startPayment(
        blePayConfig: BlePayConfig,
    ): BleEither<BleSdkState.OnStartPayment, BleSdkState.BleSdkError>

    suspend fun skipPayment(ignoringTime: Long)

    suspend fun stop(): BleEither<BleSdkState.OnStop, BleSdkState.BleSdkError>

    companion object {

        @Volatile
        private var instance: BleImpl? = null

        @Synchronized
        fun getInstance(context: Context): Ble = instance ?: run {
            ServiceLocatorInitializer.initialize(context.applicationContext)
            BleImpl().also { instance = it }
        }

        @Synchronized
        fun clearInstance() {
            instance?.clear()
            instance = null
        }
    }
}
