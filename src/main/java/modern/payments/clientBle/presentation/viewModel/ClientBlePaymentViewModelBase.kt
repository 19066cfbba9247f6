/*
 * Runs the BLE payment flow shared by payment view models. SDK start leads to a terminal search,
 * and a successful connection marks the SDK side ready. Once the app side is also marked ready,
 * the combined flag asks for the sum and passes the order to the subclass through paymentReady.
 * Each BleManager error callback goes through one handler, which either hands the error to
 * proceedBleError or, on a lost connection, clears the SDK flag and searches again. A bluetooth
 * state collector raises a dialog flag when bluetooth turns off and restarts the search when it
 * comes back after that dialog.
 */
package modern.payments.clientBle.presentation.viewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import modern.payments.ble.api.model.BleBluetoothState
import modern.payments.ble.api.model.BleError
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BleOrderModel
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.ble.api.model.BleSdkState
import modern.payments.clientBle.data.storage.datastore.SecurePreferences
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.domain.manager.RemoteFilesManager
import modern.payments.clientBle.presentation.base.BaseViewModel
import modern.payments.clientBle.presentation.fragment.action.PaymentAction
import modern.payments.clientBle.util.cancelSafely
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority
import java.io.File

abstract class ClientBlePaymentViewModelBase<A : PaymentAction>(
    private val bleManager: BleManager
) : BaseViewModel<A>() {

    /**
     * Resolved from the root locator on first access, for example the first setBackgroundVideo
     * call, not at construction.
     */
    val remoteFilesManager: RemoteFilesManager by lazy {
        EasyDI.rootLocator.resolve(RemoteFilesManager::class, null)
    }

    // Setting a new job cancels the previous one
    var bluetoothStateJob: Job? = null
        set(value) {
            field?.cancel(null)
            field = value
        }

    /**
     * Uses the same replace-and-cancel setter as bluetoothStateJob, so assigning null also cancels
     * the held job.
     */
    var payJob: Job? = null
        set(value) {
            field?.cancel(null)
            field = value
        }

    var setupConfigJob: Job? = null
        set(value) {
            field?.cancel(null)
            field = value
        }

    /**
     * Set true only after a terminal connection succeeds, and reset to false by restartBle before
     * each reconnect.
     */
    val sdkReadyToGetSum = MutableStateFlow(false)

    /**
     * Set true by appReadyToGetSum; nothing in this class sets it back to false.
     */
    val appReadyToGetSum = MutableStateFlow(false)

    /**
     * Started eagerly, so it is combined from construction. For example, app=true and sdk=false
     * gives false, and a later connection setting sdk=true gives true, which triggers a sum
     * request.
     */
    val getSumState = combine(
        sdkReadyToGetSum,
        appReadyToGetSum
    ) { sdkReady, appReady ->
        Log.d(
            "ClientBleAndroid",
            "getSumState --- sdkReadyToGetSum=$sdkReady / appReadyToGetSum=$appReady"
        )
        sdkReady && appReady
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    private val securePreferences: SecurePreferences by lazy {
        EasyDI.rootLocator.resolve(SecurePreferences::class, null)
    }

    /**
     * First is the repeat flag and second is the video file; it stays null until a file is found
     * for a key.
     */
    private val _videoBgUrl = MutableStateFlow<Pair<Boolean, File>?>(null)
    val videoBgUrl = _videoBgUrl.asStateFlow()

    private val _btDialogShow = MutableStateFlow(false)
    val btDialogShow = _btDialogShow.asStateFlow()

    abstract fun dispatch(action: A)

    abstract val screenState: StateFlow<*>

    abstract fun isPaymentStarted(): Boolean

    abstract fun isErrorState(): Boolean

    abstract fun proceedBleError(error: BleError)

    abstract fun paymentReady(orderModel: BleOrderModel)

    abstract fun dispatchDisabledBluetoothError()

    init {
        viewModelScope.launch {
            // collectLatest cancels a getOrderData still running if the flag changes, for example
            // when restartBle drops it to false during getSum.
            getSumState.collectLatest {
                if (it) {
                    getOrderData()
                }
            }
        }
    }

    open fun onBleRestart() {
        setBackgroundVideo("TERMINAL_VIDEO_KEY", true)
    }

    open fun onTerminalConnecting() {
        setBackgroundVideo("PAYMENT_VIDEO_KEY", true)
    }

    open fun paymentCompleted() {
        Log.d(
            "ClientBleAndroid",
            "isPaymentCompleted --- paymentCompleted"
        )
        setBackgroundVideo("SUCCESS_VIDEO_KEY", false)
    }

    /**
     * A successful init goes straight into the terminal search.
     */
    suspend fun launchBleSdk(bleInitConfig: BleInitConfig) {
        bleManager.initializeBleSdk(
            bleInitConfig,
            { connectToTerminal() }
        ) { bleErrorState ->
            handleBleSdkError(bleErrorState)
        }
    }

    suspend fun startPayment(blePayConfig: BlePayConfig) {
        bleManager.startPayment(
            blePayConfig,
            { paymentCompleted() }
        ) { bleErrorState ->
            handleBleSdkError(bleErrorState)
        }
    }

    /**
     * Error results are always fatal; only Exception results are sorted further.
     */
    private fun handleBleSdkError(bleErrorState: BleSdkState.BleSdkError) {
        when (val bleError = bleErrorState.bleError) {
            is BleError.Error -> {
                handleFatalErrorResult(bleError)
            }

            is BleError.Exception -> {
                handleNonFatalErrorResult(bleError)
            }
        }
    }

    private fun handleFatalErrorResult(bleError: BleError) {
        Log.d(
            "ClientBleAndroid",
            "isPaymentCompleted --- handleFatalErrorResult $bleError"
        )
        // Stops the setup job before the subclass reacts to the error.
        setupConfigJob?.cancelSafely()
        proceedBleError(bleError)
    }

    private fun handleNonFatalErrorResult(
        bleError: BleError.Exception
    ) {
        Log.d(
            "ClientBleAndroid",
            "isPaymentCompleted --- BleError: $bleError "
        )
        // These four exceptions are escalated as fatal. ConnectionLost reconnects, Disabled does
        // nothing here, and any other exception is only logged.
        when (bleError) {
            is BleError.Exception.PaymentParametersEncoding,
            is BleError.Exception.SumNotAvailable,
            is BleError.Exception.PublicKeyNotAvailable,
            is BleError.Exception.ConnectionTimeout -> {
                handleFatalErrorResult(bleError)
            }

            is BleError.Exception.ConnectionLost -> {
                // Launched in a new coroutine because this handler is not suspending.
                viewModelScope.launch {
                    restartBle()
                }
            }

            is BleError.Exception.Disabled -> {
                //если отключаем блютуз на телефоне
            }

            else -> {
                Log.d(
                    "ClientBleAndroid",
                    "WARNING! Skip BleError $bleError "
                )
            }
        }
    }

    private fun handleOrderData(bleOrderModel: BleOrderModel) {
        paymentReady(bleOrderModel)
    }

    private suspend fun connectToTerminal() {
        bleManager.startFindTerminal(
            { handleSuccessfulConnection() }
        ) { bleErrorState ->
            handleBleSdkError(bleErrorState)
        }
    }

    /**
     * Switches the video to the payment clip before marking the SDK ready, which can start the sum
     * request.
     */
    suspend fun handleSuccessfulConnection() {
        onTerminalConnecting()
        sdkReadyToGetSum()
    }

    private suspend fun sdkReadyToGetSum() {
        Log.d(
            "ClientBleAndroid", "$this --- sdkReadyToGetSum=true"
        )
        sdkReadyToGetSum.value = true
    }

    fun appReadyToGetSum() {
        Log.d(
            "ClientBleAndroid", "$this --- appReadyToGetSum=true"
        )
        appReadyToGetSum.value = true
    }

    /**
     * Resetting first lets getSumState fall to false and rise again after the reconnect. Without
     * it the value stays true, StateFlow emits nothing new, and no fresh sum is requested.
     */
    private suspend fun restartBle() {
        sdkReadyToGetSum.value = false
        onBleRestart()
        connectToTerminal()
    }

    private suspend fun getOrderData() {
        bleManager.getSum(
            { sum -> handleOrderData(sum.bleOrderModel) }
        ) { bleErrorState ->
            handleBleSdkError(bleErrorState)
        }
    }

    /**
     * The BleManager callback hands over a flow that is then collected. A failure is only logged,
     * so no collector starts.
     */
    suspend fun observeBluetoothStateChange() {
        bleManager.getBluetoothState(
            ::subscribeBleSdkBluetoothState
        ) { e ->
            Log.d("ClientBleAndroid",
                "Unavailable to receive bluetooth state from ble $e"
            )
        }
    }

    private fun subscribeBleSdkBluetoothState(
        bluetoothState: StateFlow<BleBluetoothState>
    ) {
        // The setter cancels any earlier collector, so repeated calls leave one active
        // subscription.
        bluetoothStateJob = viewModelScope.launch {
            bluetoothState.collect { eventBluetoothState ->
                when {
                    // Checked first, so neither Disabled nor Enabled acts while a payment is in
                    // progress.
                    isPaymentStarted() -> {
                        // bluetooth state changes are ignored while a payment is running
                    }

                    eventBluetoothState is BleBluetoothState.Disabled -> {
                        showBTDialogOrError()
                    }

                    eventBluetoothState is BleBluetoothState.Enabled -> {
                        // Restarts only if the dialog was raised by an earlier Disabled event. An
                        // Enabled event with the flag already false, such as the first emission,
                        // does nothing.
                        val btDisabledEvent = _btDialogShow.value
                        _btDialogShow.value = false
                        if (btDisabledEvent) {
                            restartBle()
                        }
                    }
                }
            }
        }
    }

    private fun showBTDialogOrError() {
        // In an error state no dialog is raised, so a later Enabled event will not restart BLE.
        if (this.isErrorState()) {
            return
        } else {
            _btDialogShow.value = true
        }
    }

    /**
     * If no file exists for the key, the current video is kept. Errors from the lookup are logged
     * and not rethrown.
     */
    fun setBackgroundVideo(
        videoKey: String,
        repeat: Boolean
    ) {
        viewModelScope.launch {
            try {
                remoteFilesManager.getFileByKey(videoKey)?.let { file ->
                    _videoBgUrl.value = Pair(
                        first = repeat,
                        second = file
                    )
                }
            } catch (e: Throwable) {
                LoggerFacade.log(
                    message = "setBackgroundVideo catch error: $e",
                    priority = Priority.ERROR
                )
            }
        }
    }

    /**
     * Also clears the dialog flag, so the next Enabled event will not trigger restartBle.
     */
    fun cancelBluetoothJobs() {
        _btDialogShow.value = false
        setupConfigJob?.cancelSafely()
        payJob?.cancelSafely()
        bluetoothStateJob?.cancelSafely()
    }

    /**
     * Returns true only when both keys are stored; the key id check is skipped when no refresh
     * token exists.
     */
    suspend fun hasRefreshToken(): Boolean {
        val hasRefreshToken = securePreferences.isDataExist(
            SecurePreferences.Keys.REFRESH_TOKEN_PREF_KEY
        )
        if (!hasRefreshToken) {
            return false
        }

        return securePreferences.isDataExist(
            SecurePreferences.Keys.KEY_ID_PREF_KEY
        )
    }
}
