/*
 * Exposes a Ble SDK instance through the BleManager interface, with one shared manager handed out
 * by a lock-guarded factory in the companion object. Most operations log, call the matching SDK
 * method and pass its result to toCallbackResult, which routes it to the caller's onSuccess or
 * onFailure. skipPayment is the exception: it reports nothing back. clearBleInstance clears the
 * SDK singleton and marks the cached manager stale, so the next getBleManager call builds a new
 * manager over whatever Ble.getInstance returns then. The constructor is private, so getBleManager
 * is the only way to obtain a manager.
 */
package modern.payments.clientBle.data.manager

import android.content.Context
import kotlinx.coroutines.flow.StateFlow
import modern.payments.ble.api.Ble
import modern.payments.ble.api.model.BleBluetoothState
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.ble.api.model.BleSdkState
import modern.payments.ble.api.model.BleTerminalAvailabilityState
import modern.payments.clientBle.data.util.transform.toCallbackResult
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

class BleManagerImpl private constructor(private val bleSdk: Ble) : BleManager {

    /**
     * Takes the same lock as getBleManager, so clearing the SDK and flagging the cache happen
     * together and a concurrent getBleManager cannot hand out the old manager in between. The
     * instance field is left set, but getBleManager ignores it while isCleared is true.
     */
    override fun clearBleInstance() {
        synchronized(lock) {
            Ble.clearInstance()
            isCleared = true
        }
    }

    override suspend fun getBluetoothState(
        onSuccess: (suspend (StateFlow<BleBluetoothState>) -> Unit),
        onFailure: (suspend (BleSdkState.BleSdkError) -> Unit)
    ) {
        val result = bleSdk.getBluetoothState()
        result.toCallbackResult(
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    override suspend fun getBoardingState(
        onSuccess: (suspend (StateFlow<BleTerminalAvailabilityState>) -> Unit),
        onFailure: (suspend (BleSdkState.BleSdkError) -> Unit)
    ) {
        // Boarding state comes from isTerminalNear. On success the caller gets a StateFlow to
        // observe rather than a single value.
        val result = bleSdk.isTerminalNear()
        result.toCallbackResult(
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    override suspend fun getSum(
        onSuccess: (suspend (BleSdkState.OnGetSum) -> Unit),
        onFailure: (suspend (BleSdkState.BleSdkError) -> Unit)
    ) {
        LoggerFacade.log(
            message = "BleManagerImpl getSum",
            priority = Priority.INFO
        )
        val result = bleSdk.getSum()
        result.toCallbackResult(
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    override suspend fun initializeBleSdk(
        bleInitConfig: BleInitConfig,
        onSuccess: (suspend (BleSdkState.OnInitialize) -> Unit),
        onFailure: (suspend (BleSdkState.BleSdkError) -> Unit)
    ) {
        LoggerFacade.log(
            message = "BleManagerImpl initSdk",
            priority = Priority.INFO
        )
        bleSdk.initialize(
            bleInitConfig = bleInitConfig
        ).toCallbackResult(
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    /**
     * There are no callbacks here, so the SDK call's outcome is not passed back to the caller.
     */
    override suspend fun skipPayment(ignoringTime: Long) {
        LoggerFacade.log(
            message = "BleManagerImpl skipPayment",
            priority = Priority.INFO
        )
        bleSdk.skipPayment(ignoringTime = ignoringTime)
    }

    override suspend fun startFindTerminal(
        onSuccess: (suspend (BleSdkState.OnFindTerminal) -> Unit),
        onFailure: (suspend (BleSdkState.BleSdkError) -> Unit)
    ) {
        LoggerFacade.log(
            message = "BleManagerImpl startFindTerminal",
            priority = Priority.INFO
        )
        val result = bleSdk.startFindTerminal()
        result.toCallbackResult(
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    override suspend fun startPayment(
        blePayConfig: BlePayConfig,
        onSuccess: (suspend (BleSdkState.OnStartPayment) -> Unit),
        onFailure: (suspend (BleSdkState.BleSdkError) -> Unit)
    ) {
        LoggerFacade.log(
            message = "BleManagerImpl startPayment",
            priority = Priority.INFO
        )
        bleSdk.startPayment(blePayConfig = blePayConfig).toCallbackResult(
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    override suspend fun stop(
        onSuccess: (suspend (BleSdkState.OnStop) -> Unit),
        onFailure: (suspend (BleSdkState.BleSdkError) -> Unit)
    ) {
        LoggerFacade.log(
            message = "BleManagerImpl stop",
            priority = Priority.INFO
        )
        bleSdk.stop().toCallbackResult(
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    companion object {

        /**
         * A single shared monitor guards both the factory and clearBleInstance.
         */
        private val lock = Object()

        @Volatile
        private var instance: BleManager? = null

        /**
         * This starts as true, so the first getBleManager call always takes the creation branch.
         */
        @Volatile
        private var isCleared: Boolean = true

        fun getBleManager(context: Context): BleManager = synchronized(lock) {
            LoggerFacade.log(
                message = "BleManagerImpl getBleManager",
                priority = Priority.INFO
            )
            // A cached manager is reused only if one exists and clearBleInstance has not run since
            // it was built. For example, after a clear, isCleared is true, so a new manager is
            // created even though instance is non-null.
            if (instance != null && !isCleared) {
                instance!!
            } else {
                LoggerFacade.log(
                    message = "BleManagerImpl create new BleManager",
                    priority = Priority.INFO
                )
                isCleared = false
                // Passing applicationContext keeps the SDK singleton from holding on to a
                // shorter-lived context such as an Activity.
                val bleSdk = Ble.getInstance(context.applicationContext)
                BleManagerImpl(bleSdk = bleSdk).also { instance = it }
            }
        }
    }
}
