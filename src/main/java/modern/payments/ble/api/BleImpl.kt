/*
 * Runs the Ble API as a state machine around stateHandler. Each public call logs itself and
 * returns early when the current state already answers it. Otherwise it feeds an InternalState
 * into stateHandler.process and suspends on mutableState until a matching success state or an
 * Error appears, then maps that state to a BleEither. A coroutine started in init collects
 * mutableState and runs the step for each state: initialize, scan, read terminal data, pay, stop,
 * skip or handle an error. Initialization builds the repository, scanner and the blacklist,
 * scan-result and GATT managers, then starts collectors for Bluetooth, GATT and scan events that
 * push further states back into stateHandler. Failures inside steps become Error states whose
 * LifecycleReaction decides whether components are stopped, released or kept, and clear tears
 * everything down.
 */
package modern.payments.ble.api

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import modern.payments.ble.bluetooth.BluetoothAvailableManager
import modern.payments.ble.crypto.CryptoManager
import modern.payments.ble.di.DependencyNotFoundException
import modern.payments.ble.di.ServiceLocator
import modern.payments.ble.domain.TerminalRepository
import modern.payments.ble.event.InternalState
import modern.payments.ble.exception.BleException
import modern.payments.ble.exception.BluetoothDisabledException
import modern.payments.ble.exception.BluetoothNotSupportedException
import modern.payments.ble.exception.ConnectionDisconnectedException
import modern.payments.ble.exception.ConnectionResetByClientException
import modern.payments.ble.exception.ConnectionResetByServerException
import modern.payments.ble.exception.ConnectionTimeoutException
import modern.payments.ble.exception.LifecycleReaction
import modern.payments.ble.exception.PaymentParametersEncodingException
import modern.payments.ble.exception.PermissionNotGrantedException
import modern.payments.ble.exception.PublicKeyNotAvailableException
import modern.payments.ble.exception.ScanStartTooFrequentlyException
import modern.payments.ble.exception.ScanUnsupportedException
import modern.payments.ble.exception.SumNotAvailableException
import modern.payments.ble.exception.UnexpectedBleException
import modern.payments.ble.flow.firstWithTimeout
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import modern.payments.ble.logging.logDebug
import modern.payments.ble.logging.logError
import modern.payments.ble.manager.BlackListManager
import modern.payments.ble.manager.GattManager
import modern.payments.ble.manager.ScanResultManager
import modern.payments.ble.manager.TerminalAvailability
import modern.payments.ble.api.model.BleBluetoothState
import modern.payments.ble.api.model.BleError
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BleOrderModel
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.ble.api.model.BleSdkState
import modern.payments.ble.api.model.BleTerminalAvailabilityState
import modern.payments.ble.data.CoroutineDispatchers
import modern.payments.ble.data.factory.BleManagerFactory
import modern.payments.ble.data.manager.BlackListManagerImpl
import modern.payments.ble.data.manager.GattManagerImpl
import modern.payments.ble.data.manager.ScanResultManagerImpl
import modern.payments.ble.data.model.transform.toOrderModel
import modern.payments.ble.domain.InternalBleSdkState
import modern.payments.ble.domain.model.GATTState
import modern.payments.ble.domain.model.Initialized
import modern.payments.ble.domain.model.InternalOrderModel
import modern.payments.ble.domain.model.JWEPackage
import modern.payments.ble.domain.state.StateHandler
import modern.payments.ble.domain.wrapper.ScanSettingsWrapper
import modern.payments.ble.domain.wrapper.SystemClockWrapper
import org.json.JSONObject
import modern.payments.ble.reaction.defaultReaction
import modern.payments.ble.data.repository.TerminalRepositoryImpl
import modern.payments.ble.scan.ScanConfig
import modern.payments.ble.scanner.BleScanner
import modern.payments.ble.timer.Timer

/**
 * Every constructor default is looked up in ServiceLocator.providers and throws
 * DependencyNotFoundException when no provider is registered for that class. The context parameter
 * is used only to build bluetoothAvailableManager.
 */
@SuppressLint("MissingPermission")
internal class BleImpl(
    private val dispatchers: CoroutineDispatchers =
        (ServiceLocator.providers[CoroutineDispatchers::class]
            ?: throw DependencyNotFoundException(CoroutineDispatchers::class)).provide() as CoroutineDispatchers,
    private val scanSettingsWrapper: ScanSettingsWrapper =
        (ServiceLocator.providers[ScanSettingsWrapper::class]
            ?: throw DependencyNotFoundException(ScanSettingsWrapper::class)).provide() as ScanSettingsWrapper,
    private val bleManagerFactory: BleManagerFactory =
        (ServiceLocator.providers[BleManagerFactory::class]
            ?: throw DependencyNotFoundException(BleManagerFactory::class)).provide() as BleManagerFactory,
    internal val stateHandler: StateHandler =
        (ServiceLocator.providers[StateHandler::class]
            ?: throw DependencyNotFoundException(StateHandler::class)).provide() as StateHandler,
    context: Context =
        (ServiceLocator.providers[Context::class]
            ?: throw DependencyNotFoundException(Context::class)).provide() as Context,
) : Ble {

    /**
     * Null until initializeComponents runs, and null again after releaseBle. startScan and
     * stopScan skip the radio calls while it is null.
     */
    private var scanner: BleScanner? = null

    /**
     * The setter cancels the previous scope before storing the new one, so replacing it never
     * leaves old coroutines running; init is the only place that assigns it.
     */
    private var _customScope: CoroutineScope? = null
        set(value) {
            field?.cancel()
            field = value
        }
    /**
     * requireNotNull throws IllegalArgumentException when the backing field is null.
     */
    internal val customScope: CoroutineScope get() = requireNotNull(_customScope)

    /**
     * The setter cancels the previous collector job, so a second initialization replaces the
     * Bluetooth, GATT and scan observers instead of doubling them; clear sets it to null to cancel
     * them.
     */
    private var initialJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    /**
     * These nullable fields and their requireNotNull getters are filled by initializeComponents
     * and cleared by releaseBle. Reading a getter in between throws IllegalArgumentException.
     */
    private var _blackListManager: BlackListManager? = null
    internal val blackListManager: BlackListManager get() = requireNotNull(_blackListManager)

    private var _bleInitConfig: BleInitConfig? = null
    private val bleInitConfig: BleInitConfig get() = requireNotNull(_bleInitConfig)

    private var _bleScanResultManager: ScanResultManager? = null
    private val bleScanResultManager: ScanResultManager get() = requireNotNull(_bleScanResultManager)

    private var _gattManager: GattManager? = null
    private val gattManager: GattManager get() = requireNotNull(_gattManager)

    private var _terminalRepository: TerminalRepository? = null
    private val terminalRepository: TerminalRepository get() = requireNotNull(_terminalRepository)

    /**
     * Created eagerly from the constructor context. Its bluetoothState flow drives
     * observeBluetoothState and checkBluetoothEnabled, and clear unregisters its receiver.
     */
    private val bluetoothAvailableManager = BluetoothAvailableManager(context)

    /**
     * Logs failures that escape coroutines in customScope; together with SupervisorJob, one
     * failing child does not cancel its siblings.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logError(throwable = throwable)
    }

    /**
     * Lazy, so the collector in customScope only starts on the first getBluetoothState call.
     * Eagerly keeps it updated from then on, and it reports Unknown until the first value arrives.
     */
    private val bluetoothState: StateFlow<BleBluetoothState> by lazy {
        bluetoothAvailableManager.bluetoothState
            .asStateFlow()
            .stateIn(customScope, SharingStarted.Eagerly, BleBluetoothState.Unknown)
    }

    /**
     * The first access needs _bleScanResultManager to be set, which isTerminalNear ensures by
     * refusing NotInitialized and Initialization. The flow is built once and stays bound to the
     * manager present at that moment.
     */
    private val terminalNearState: StateFlow<BleTerminalAvailabilityState> by lazy {
        (bleScanResultManager as ScanResultManagerImpl)
            .terminalAvailabilityState
            .map {
                it.transformToTerminalAvailabilityState()
            }
            .stateIn(customScope, SharingStarted.Eagerly, BleTerminalAvailabilityState.NotStarted)
    }

    /**
     * Built once, on the first startScan, and reused for every later scan.
     */
    private val scanSettings: ScanSettings by lazy {
        scanSettingsWrapper.createScanSettingsBuilder()
    }

    /**
     * timer.job holds the pending connection-timeout coroutine. connectToTerminal starts it, and
     * Connected or any GATT error cancels it.
     */
    internal val timer: Timer = Timer()

    /**
     * Shared with ScanResultManagerImpl. It is true from startScan until stopScan, and
     * observeScanState only connects while it is true.
     */
    private val isScanActive = MutableStateFlow(false)

    @Volatile
    private var needStopScan = false

    /**
     * observeSdkState is launched at construction, so every state that a public method pushes into
     * stateHandler is acted on from then on, on the io dispatcher.
     */
    init {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.io + exceptionHandler)
        scope.launch { observeSdkState() }
        _customScope = scope
    }

    /**
     * A null adapter means no Bluetooth hardware. The permission check is wrapped in runCatching,
     * so any exception from checkSelfPermission is logged and counts as not granted; an empty
     * permissions list passes, because all is true on empty.
     */
    private fun checkBluetoothAvailability() {
        val bluetoothAvailableManager = bluetoothAvailableManager
        if (bluetoothAvailableManager.bluetoothManager.adapter == null) {
            bluetoothAvailableManager.logDebug("isHardwareSupported: false")
            throw BluetoothNotSupportedException("Bluetooth is not supported")
        }

        val isPermissionGranted = runCatching {
            bluetoothAvailableManager.permissions.all {
                ContextCompat.checkSelfPermission(bluetoothAvailableManager.context, it) ==
                    PackageManager.PERMISSION_GRANTED
            }
        }.onFailure {
            bluetoothAvailableManager.logError(throwable = it)
        }.getOrDefault(false)

        if (!isPermissionGranted) {
            bluetoothAvailableManager.logDebug("isPermissionGranted: false")
            throw PermissionNotGrantedException("User permissions was not obtained")
        }
    }

    /**
     * Only Disabled throws. Unknown and Enabled both pass, so a not-yet-known state does not block
     * a step.
     */
    private fun checkBluetoothEnabled() {
        if (bluetoothAvailableManager.bluetoothState.value == BleBluetoothState.Disabled) {
            throw BluetoothDisabledException()
        }
    }

    /**
     * Runs the block only when the state equals NotInitialized. Because the helper is inline, the
     * block can return from the calling function.
     */
    private inline fun checkIsSdkNotInitialized(onNotInitialized: () -> Unit) {
        if (stateHandler.state.value == InternalBleSdkState.NotInitialized) {
            onNotInitialized()
        }
    }

    /**
     * Runs the block when the state is any Connected instance.
     */
    private inline fun returnIfAlreadyConnected(onConnected: () -> Unit) {
        if (stateHandler.state.value is InternalBleSdkState.Connected) {
            onConnected()
        }
    }

    /**
     * Runs the block when the state is any Paid instance.
     */
    private inline fun returnIfAlreadyPaid(onPaid: () -> Unit) {
        if (stateHandler.state.value is InternalBleSdkState.Paid) {
            onPaid()
        }
    }

    /**
     * Runs the block when the state is any Stopped instance.
     */
    private inline fun returnIfAlreadyStopped(onStopped: () -> Unit) {
        if (stateHandler.state.value is InternalBleSdkState.Stopped) {
            onStopped()
        }
    }

    /**
     * Treats Initialization like NotInitialized, because the components are not built until
     * internalInitialize succeeds.
     */
    private inline fun returnIfNotInitialized(onNotInitialized: () -> Unit) {
        if (stateHandler.state.value is InternalBleSdkState.NotInitialized ||
            stateHandler.state.value is InternalBleSdkState.Initialization
        ) {
            onNotInitialized()
        }
    }

    /**
     * Hands the block the already processed order, converted with toOrderModel.
     */
    private inline fun returnIfTerminalDataAlreadyProcessed(onProcessed: (BleOrderModel) -> Unit) {
        (stateHandler.state.value as? InternalBleSdkState.TerminalDataProcessed)?.let {
            onProcessed(it.internalOrderModel.toOrderModel())
        }
    }

    /**
     * Runs the stop deferred by the KEEP reaction once Bluetooth is back. The flag is cleared only
     * after stopScan returns, so checkAndWaitingStopScan waits through the stop itself.
     */
    private suspend fun checkWaitingStopScanAndDo() {
        if (needStopScan) {
            stopScan()
            needStopScan = false
        }
    }

    /**
     * Polls every 100 ms for at most 1000 ms, about ten checks. It returns null on timeout, and
     * startFindTerminal ignores the result and goes on either way.
     */
    private suspend fun checkAndWaitingStopScan() = withTimeoutOrNull(1000L) {
        while (needStopScan) {
            delay(100L)
        }
    }

    /**
     * Connects to the strongest terminal seen by the scan, stores the BluetoothGatt in gattManager
     * and arms a timeout that turns a silent connection into an Error.
     */
    internal fun connectToTerminal() {
        // maxBy throws NoSuchElementException when no terminal has been collected.
        val gattManager = gattManager as GattManagerImpl
        // Picks the entry with the highest rssi value
        val closest = (gattManager.bleScanResultManager as ScanResultManagerImpl).terminals
            .maxBy { (_, device) ->
                device.rssi.value
            }.value

        // autoConnect is false, so this is a direct connection attempt over LE transport, with
        // gattManager passed as the callback.
        gattManager.gatt = closest.device.connectGatt(
            gattManager.context,
            false,
            gattManager,
            BluetoothDevice.TRANSPORT_LE,
        )

        val timer = timer
        val customScope = customScope
        // Reports ConnectionTimeoutException with its default reaction, through the same path as
        // other errors.
        val onTimeout: suspend () -> Unit = {
            val exception = ConnectionTimeoutException("GATT server connection timeout")
            stateHandler.process(InternalState.Error(exception, exception.defaultReaction()))
        }
        // Cancelling before relaunching keeps at most one timeout pending. For example, a second
        // connectToTerminal restarts the full 30 s window.
        timer.job?.cancel()
        timer.job = null
        // Fires after CONNECTION_TIMEOUT_MILLIS unless observeGattState (on Connected) or
        // handleGattStateError cancels timer.job first.
        timer.job = customScope.launch(CoroutineName("Timer")) {
            delay(CONNECTION_TIMEOUT_MILLIS)
            onTimeout()
        }
    }

    /**
     * Only requests a disconnect; the gatt object is kept and not closed. It does nothing when
     * there is no manager or no gatt.
     */
    internal fun disconnectGatt() {
        val gattManager = _gattManager
        if (gattManager != null) {
            (gattManager as GattManagerImpl).gatt?.disconnect()
        }
    }

    /**
     * Resets the GATT state to Initialized, which observeGattState ignores, then closes and drops
     * gatt so the next connectToTerminal opens a fresh connection.
     */
    private fun finishGatt() {
        val gattManager = _gattManager
        if (gattManager != null) {
            gattManager as GattManagerImpl
            gattManager.state.value = Initialized
            gattManager.gatt?.close()
            gattManager.gatt = null
        }
    }

    /**
     * Any state other than BleSdkError goes to onSuccess, and callers then cast it to the subtype
     * they expect.
     */
    private fun <T> BleSdkState.foldResult(
        onSuccess: (BleSdkState) -> T,
        onError: (BleSdkState.BleSdkError) -> T,
    ): T = if (this is BleSdkState.BleSdkError) onError(this) else onSuccess(this)

    /**
     * Disconnects first, while gattManager is still reachable, then drops every component built by
     * initializeComponents. bluetoothAvailableManager and customScope stay.
     */
    private fun releaseBle() {
        disconnectGatt()

        _blackListManager = null
        _bleInitConfig = null
        _terminalRepository = null
        _bleScanResultManager = null
        _gattManager = null
        scanner = null
    }

    /**
     * Applies the reaction carried by an Error state after observeSdkState receives it.
     */
    private suspend fun handleError(reaction: LifecycleReaction) {
        when (reaction) {
            // Keeps every component, so a new search can start without initializing again.
            LifecycleReaction.STOP -> {
                stopScan()
                disconnectGatt()
            }
            // Drops every component; the SDK needs initialize again before it can be used.
            LifecycleReaction.RELEASE -> {
                stopScan()
                releaseBle()
            }
            LifecycleReaction.KEEP -> {
                // Scan is stopped later, once Bluetooth is enabled again
                needStopScan = true
                // Closes the connection now, even though the scan stop is deferred.
                finishGatt()
            }
        }
    }

    /**
     * Logs, rethrows coroutine cancellation so it is not turned into an SDK error, and wraps
     * anything that is not a BleException. For example, message null with IOException("x") gives
     * UnexpectedBleException("java.io.IOException: x"). An explicit reaction overrides the
     * exception's default.
     */
    private suspend fun handleException(
        throwable: Throwable? = null,
        message: String? = null,
        reaction: LifecycleReaction? = null,
    ) {
        logError(message = message, throwable = throwable)
        if (throwable is CancellationException) throw throwable

        val exception = throwable as? BleException
            ?: UnexpectedBleException((message ?: throwable).toString())

        stateHandler.process(
            InternalState.Error(
                exception,
                reaction ?: exception.defaultReaction(),
            )
        )
    }

    /**
     * Same conversion as handleException, but always with the default reaction. It returns the
     * receiver unchanged so it can close a runCatching chain, and success passes through
     * untouched.
     */
    private suspend fun <T> Result<T>.handleFailure(): Result<T> {
        val throwable = exceptionOrNull()
        if (throwable != null) {
            logError(throwable = throwable)
            if (throwable is CancellationException) throw throwable

            val exception = throwable as? BleException ?: UnexpectedBleException(throwable.toString())

            stateHandler.process(
                InternalState.Error(
                    exception,
                    exception.defaultReaction(),
                )
            )
        }

        return this
    }

    /**
     * Cancels the connection timeout first so it cannot raise a second error. It then maps the
     * GATT error to an exception: lost connections get STOP, and Unexcepted gets RELEASE and uses
     * its message, or else the text of its throwable's message.
     */
    internal suspend fun GATTState.Error.handleGattStateError() {
        timer.job?.cancel()
        timer.job = null

        val exception = when (this) {
            is GATTState.Error.ConnectionResetByClient -> ConnectionResetByClientException(
                "Connection was broken on the client side"
            )
            is GATTState.Error.ConnectionDisconnected -> ConnectionDisconnectedException(
                "Connection was disconnected"
            )
            is GATTState.Error.ConnectionResetByServer -> ConnectionResetByServerException(
                "Connection was broken on the terminal side"
            )
            is GATTState.Error.Unexcepted -> UnexpectedBleException(message ?: "${throwable?.message}")
        }

        handleException(
            throwable = exception,
            message = message,
            reaction = when (this) {
                is GATTState.Error.ConnectionDisconnected,
                is GATTState.Error.ConnectionResetByClient,
                is GATTState.Error.ConnectionResetByServer -> LifecycleReaction.STOP
                is GATTState.Error.Unexcepted -> LifecycleReaction.RELEASE
            },
        )
    }

    /**
     * The order matters: the repository and blacklist come before ScanResultManagerImpl, which
     * takes the blacklist and isScanActive, and GattManagerImpl takes both the repository and the
     * scan-result manager. The adapter was checked for null in checkBluetoothAvailability just
     * before this runs.
     */
    private fun initializeComponents(bleInitConfig: BleInitConfig) {
        _bleInitConfig = bleInitConfig

        _terminalRepository = TerminalRepositoryImpl(CryptoManager(3), bleInitConfig)

        val bluetoothLeScanner: BluetoothLeScanner =
            bluetoothAvailableManager.bluetoothManager.adapter.bluetoothLeScanner
        scanner = BleScanner(bluetoothLeScanner)

        _blackListManager = BlackListManagerImpl(
            customScope,
            (ServiceLocator.providers[SystemClockWrapper::class]
                ?: throw DependencyNotFoundException(SystemClockWrapper::class)).provide() as SystemClockWrapper,
        )

        _bleScanResultManager = ScanResultManagerImpl(
            customScope,
            bleInitConfig,
            dispatchers,
            ScanConfig(bleInitConfig),
            (ServiceLocator.providers[SystemClockWrapper::class]
                ?: throw DependencyNotFoundException(SystemClockWrapper::class)).provide() as SystemClockWrapper,
            blackListManager,
            isScanActive,
        )

        // Reading through the requireNotNull getters makes a missing component fail here, before
        // GattManagerImpl is built.
        val terminalRepository = terminalRepository
        val bleScanResultManager = bleScanResultManager
        val customScope = customScope
        _gattManager = GattManagerImpl(
            (ServiceLocator.providers[Context::class]
                ?: throw DependencyNotFoundException(Context::class)).provide() as Context,
            terminalRepository,
            bleInitConfig,
            bleScanResultManager,
            bleManagerFactory.bluetoothHelper,
            bleManagerFactory.buildWrapper,
            customScope,
            dispatchers,
        )
    }

    /**
     * On success the order model read from the terminal travels inside TerminalDataProcessed,
     * which getSum is waiting for.
     */
    private suspend fun internalGetSum() {
        runCatching {
            checkBluetoothEnabled()
            processTerminalData()
        }.onSuccess {
            stateHandler.process(InternalState.TerminalDataProcessed(it))
        }.handleFailure()
    }

    /**
     * Checks run before anything is built, so a missing adapter, a missing permission or disabled
     * Bluetooth leaves the components null and ends in an Error state.
     */
    private suspend fun internalInitialize(bleInitConfig: BleInitConfig) {
        runCatching {
            checkBluetoothAvailability()
            checkBluetoothEnabled()

            initializeComponents(bleInitConfig)
            // The three observers are children of one job, so assigning initialJob, or later
            // clearing it, cancels all of them together.
            initialJob = customScope.launch {
                launch { observeBluetoothState() }
                launch { observeGattState() }
                launch { observeScanState() }
            }
        }.onSuccess {
            stateHandler.process(InternalState.Initialized)
        }.handleFailure()
    }

    /**
     * Blacklists the connected terminal with the current elapsed realtime, makes sure an unblock
     * timer is running, drops the connection and then processes FindTerminal.
     */
    private suspend fun internalSkipPayment(ignoringTime: Long) {
        runCatching {
            val blackListManager = blackListManager as BlackListManagerImpl
            val currentTerminal = blackListManager.currentTerminal
            if (currentTerminal != null) {
                blackListManager.blackList[currentTerminal] = blackListManager.systemClockWrapper.elapsedRealtime()
            }
            // Only one unblock timer runs at a time, so ignoringTime is used only by the call that
            // starts the timer; later skips while it runs just add entries.
            if (blackListManager.timerJob == null) {
                blackListManager.timerJob = blackListManager.scope.launch {
                    blackListManager.runUnblockTimer(ignoringTime)
                }
            }

            // The connection is asked to disconnect only after the terminal has been blacklisted.
            disconnectGatt()
        }.onSuccess {
            stateHandler.process(InternalState.FindTerminal)
        }.handleFailure()
    }

    /**
     * No success state is processed here: Connected arrives later from observeGattState, after
     * observeScanState has started the connection.
     */
    private suspend fun internalStartFindTerminal() {
        runCatching {
            checkBluetoothEnabled()
            startScan()
        }.handleFailure()
    }

    /**
     * Paid is processed later, from the callback in sendFirstPaymentPart, when the last part is
     * written.
     */
    private suspend fun internalStartPayment(blePayConfig: BlePayConfig) {
        runCatching {
            checkBluetoothEnabled()
            tryPayment(blePayConfig)
        }.handleFailure()
    }

    /**
     * Bluetooth must be enabled. When it is disabled, this ends in a BluetoothDisabledException
     * Error instead of Stopped.
     */
    private suspend fun internalStop() {
        runCatching {
            checkBluetoothEnabled()

            stopScan()
            disconnectGatt()
        }.onSuccess {
            stateHandler.process(InternalState.Stopped)
        }.handleFailure()
    }

    /**
     * A Disabled event becomes an Error whose default reaction handleError applies. Enabled runs
     * any stop deferred by KEEP, and Unknown is ignored.
     */
    internal suspend fun observeBluetoothState() {
        bluetoothAvailableManager.bluetoothState
            .collect {
                when (it) {
                    BleBluetoothState.Disabled -> {
                        val exception = BluetoothDisabledException()
                        stateHandler.process(InternalState.Error(exception, exception.defaultReaction()))
                    }
                    BleBluetoothState.Enabled -> {
                        checkWaitingStopScanAndDo()
                    }
                    BleBluetoothState.Unknown -> Unit
                }
            }
    }

    /**
     * Only Error and Connected states cause work; every other GATT state is ignored.
     */
    internal suspend fun observeGattState() {
        (gattManager as GattManagerImpl).state
            .collect {
                when (it) {
                    is GATTState.Error -> it.handleGattStateError()
                    is GATTState.Connected -> {
                        // The connected terminal is recorded before Connected is processed, so a
                        // following skipPayment has a terminal to work with.
                        blackListManager.setConnectedTerminal(it.bleTerminalModel)
                        timer.job?.cancel()
                        timer.job = null
                        stateHandler.process(InternalState.Connected)
                    }
                    else -> Unit
                }
            }
    }

    internal suspend fun observeScanState() {
        (bleScanResultManager as ScanResultManagerImpl).state
            .collect {
                // A terminal near enough ends the scan and starts the connection; every other
                // scan event goes to the state handler.
                if (it is InternalState.TerminalFound) {
                    // Connects only during a search with the scan still active, so a TerminalFound
                    // that arrives after stopScan, or outside Connecting, is dropped.
                    if (stateHandler.state.value is InternalBleSdkState.Connecting && isScanActive.value) {
                        stopScan()
                        connectToTerminal()
                    }
                } else {
                    stateHandler.process(it)
                }
            }
    }

    /**
     * Steps run one after another inside this collector, so a long step delays the next. Because
     * mutableState is a StateFlow, states that change faster than they are collected can be
     * skipped.
     */
    private suspend fun observeSdkState() {
        stateHandler.mutableState
            .collect {
                when (it) {
                    is InternalBleSdkState.NotInitialized -> Unit
                    is InternalBleSdkState.Initialization -> internalInitialize(it.bleInitConfig)
                    is InternalBleSdkState.Initialized -> Unit
                    is InternalBleSdkState.Connecting -> internalStartFindTerminal()
                    is InternalBleSdkState.Connected -> Unit
                    is InternalBleSdkState.ProcessingTerminalData -> internalGetSum()
                    is InternalBleSdkState.TerminalDataProcessed -> Unit
                    is InternalBleSdkState.Paying -> internalStartPayment(it.blePayConfig)
                    is InternalBleSdkState.Paid -> Unit
                    is InternalBleSdkState.Error -> handleError(it.reaction)
                    is InternalBleSdkState.Stopping -> internalStop()
                    is InternalBleSdkState.Stopped -> Unit
                    is InternalBleSdkState.ProcessingSkipPayment -> internalSkipPayment(it.ignoringTime)
                    is InternalBleSdkState.PaymentSkipped -> Unit
                }
            }
    }

    /**
     * The cast means a repository of another TerminalRepository type fails here with
     * ClassCastException, which the caller's runCatching turns into an Error.
     */
    private suspend fun processTerminalData(): InternalOrderModel {
        return (terminalRepository as TerminalRepositoryImpl).getTerminalData()
    }

    /**
     * Starts sending from index 0. Each part the repository hands back is written as UTF-8 bytes,
     * a null part is skipped, and the last part processes Paid and then drops the connection.
     */
    private suspend fun sendFirstPaymentPart() {
        (terminalRepository as TerminalRepositoryImpl)
            .sendPaymentData(index = 0, callback = { data: String?, isLastPart: Boolean ->
                data?.toByteArray(Charsets.UTF_8)?.let((gattManager as GattManagerImpl)::writeInCharact)

                if (isLastPart) {
                    stateHandler.process(InternalState.Paid)
                    disconnectGatt()
                }
            })
    }

    /**
     * Malformed serviceUUID text makes UUID.fromString throw IllegalArgumentException, which
     * handleFailure turns into an UnexpectedBleException Error. ScanResultManagerImpl is also
     * passed as the scan callback.
     */
    internal suspend fun startScan() {
        runCatching {
            (bleScanResultManager as ScanResultManagerImpl).setLastScanStartingTime(null)

            val uuid = UUID.fromString(bleInitConfig.serviceUUID)

            val scanFilter = scanSettingsWrapper.createScanFilterBuilder(uuid, bleInitConfig)

            // Active before the start is posted: a terminal found as soon as the scan starts
            // would otherwise be dropped.
            isScanActive.value = true
            scanner?.start(
                listOf(scanFilter),
                scanSettings,
                bleScanResultManager as ScanResultManagerImpl,
            )
        }.handleFailure()
    }

    /**
     * Removes every pending callback and message on the scanner's handler so nothing it scheduled
     * runs after the stop. It then stops with the same callback object startScan registered;
     * isScanActive goes false even when there is no scanner.
     */
    internal suspend fun stopScan() {
        runCatching {
            val scanner = scanner
            if (scanner != null) {
                val callback = bleScanResultManager as ScanResultManagerImpl
                scanner.scheduler.handler.removeCallbacksAndMessages(null)
                scanner.leScanner.stopScan(callback)
            }

            isScanActive.value = false
        }.handleFailure()
    }

    /**
     * Builds a JSON body with paymentToken and zone, encrypts it with the repository's public key
     * and splits it into numbered packages before sending the first one.
     */
    private suspend fun tryPayment(blePayConfig: BlePayConfig) {
        val terminalRepository = terminalRepository as TerminalRepositoryImpl
        val packages = terminalRepository.packages
        runCatching {
            val params = JSONObject()
                .put("paymentToken", blePayConfig.paymentToken)
                .put("zone", blePayConfig.zone)
            val encoded = terminalRepository.cryptoManager.encrypt(
                terminalRepository.publicKey,
                params.toString().toByteArray(Charsets.UTF_8),
            )
            // For example, a 250-character result with maxPartLength 100 gives parts of 100, 100
            // and 50 at indices 0, 1 and 2. A maxPartLength of zero or less makes chunked throw,
            // which ends up as PaymentParametersEncodingException.
            encoded.chunked(terminalRepository.bleInitConfig.maxPartLength).forEachIndexed { index, part ->
                packages.add(JWEPackage(index, part))
            }
            // Appends a closing package whose index is the list size, 3 in the example above if
            // packages started empty.
            packages.add(JWEPackage(packages.size, "empty"))
        }.onFailure {
            terminalRepository.logError(throwable = it)
            // Rethrown as PaymentParametersEncodingException, so internalStartPayment's
            // handleFailure reports it and no part is sent.
            throw PaymentParametersEncodingException("JWE encoding error: $it")
        }

        sendFirstPaymentPart()
    }

    /**
     * customScope is cancelled but not replaced, and nothing here creates a new one, so coroutines
     * launched in it afterwards do not run.
     */
    fun clear() {
        logDebug("clear")

        bluetoothAvailableManager.context.unregisterReceiver(bluetoothAvailableManager.receiver)

        releaseBle()
        initialJob = null
        customScope.cancel()
    }

    /**
     * Only NotInitialized is refused here. A result already processed is returned without
     * contacting the terminal; otherwise the call waits up to 3000 ms for TerminalDataProcessed or
     * Error.
     */
    override suspend fun getSum(): BleEither<BleSdkState.OnGetSum, BleSdkState.BleSdkError> {
        logDebug("getSum")

        if (stateHandler.mutableState.value == InternalBleSdkState.NotInitialized) {
            return BleEither.Failure(BleSdkState.BleSdkError(BleError.Error.NotInitialized()))
        }

        (stateHandler.mutableState.value as? InternalBleSdkState.TerminalDataProcessed)?.let {
            return BleEither.Success(BleSdkState.OnGetSum(it.internalOrderModel.toOrderModel()))
        }

        stateHandler.process(InternalState.GetSum)

        return stateHandler.mutableState
            .firstWithTimeout(3000L) {
                it is InternalBleSdkState.TerminalDataProcessed || it is InternalBleSdkState.Error
            }
            .toBleSdkState()
            .foldResult(
                onSuccess = {
                    BleEither.Success(it as BleSdkState.OnGetSum)
                },
                onError = {
                    BleEither.Failure(it)
                },
            )
    }

    /**
     * There is no state check: every call pushes Initialization, and the wait ends on Initialized
     * or Error within 3000 ms.
     */
    override suspend fun initialize(
        bleInitConfig: BleInitConfig,
    ): BleEither<BleSdkState.OnInitialize, BleSdkState.BleSdkError> {
        logDebug("initialize")

        stateHandler.process(InternalState.Initialization(bleInitConfig))

        return stateHandler.mutableState
            .firstWithTimeout(3000L) {
                it is InternalBleSdkState.Initialized || it is InternalBleSdkState.Error
            }
            .toBleSdkState()
            .foldResult(
                onSuccess = {
                    BleEither.Success(it as BleSdkState.OnInitialize)
                },
                onError = {
                    BleEither.Failure(it)
                },
            )
    }

    /**
     * Refuses while components are absent, because the first read of terminalNearState needs the
     * scan-result manager.
     */
    override suspend fun isTerminalNear(): BleEither<StateFlow<BleTerminalAvailabilityState>, BleSdkState.BleSdkError> {
        logDebug("isTerminalNear")

        if (stateHandler.mutableState.value is InternalBleSdkState.NotInitialized ||
            stateHandler.mutableState.value is InternalBleSdkState.Initialization
        ) {
            return BleEither.Failure(BleSdkState.BleSdkError(BleError.Error.NotInitialized()))
        }

        return BleEither.Success(terminalNearState)
    }

    /**
     * Fire-and-forget: the result of the skip shows up only in later states.
     */
    override suspend fun skipPayment(ignoringTime: Long) {
        logDebug("skipPayment")

        stateHandler.process(InternalState.SkipPayment(ignoringTime))
    }

    /**
     * Unlike the other calls, this waits with first and no timeout. It ends on Connected or on an
     * Error, such as the 30 s connection timeout once a connection attempt has started.
     */
    override suspend fun startFindTerminal(): BleEither<BleSdkState.OnFindTerminal, BleSdkState.BleSdkError> {
        logDebug("startFindTerminal")

        if (stateHandler.mutableState.value == InternalBleSdkState.NotInitialized) {
            return BleEither.Failure(BleSdkState.BleSdkError(BleError.Error.NotInitialized()))
        }

        if (stateHandler.mutableState.value is InternalBleSdkState.Connected) {
            return BleEither.Success(BleSdkState.OnFindTerminal)
        }

        // Gives a stop deferred by KEEP up to one second to finish before a new search is
        // requested.
        checkAndWaitingStopScan()

        stateHandler.process(InternalState.FindTerminal)

        return stateHandler.mutableState
            .first {
                it is InternalBleSdkState.Connected || it is InternalBleSdkState.Error
            }
            .toBleSdkState()
            .foldResult(
                onSuccess = {
                    BleEither.Success(it as BleSdkState.OnFindTerminal)
                },
                onError = {
                    BleEither.Failure(it)
                },
            )
    }

    /**
     * Returns success right away when the state is already Paid; otherwise it waits up to 3000 ms
     * for Paid or Error.
     */
    override suspend fun startPayment(
        blePayConfig: BlePayConfig,
    ): BleEither<BleSdkState.OnStartPayment, BleSdkState.BleSdkError> {
        logDebug("startPayment")

        if (stateHandler.mutableState.value == InternalBleSdkState.NotInitialized) {
            return BleEither.Failure(BleSdkState.BleSdkError(BleError.Error.NotInitialized()))
        }

        if (stateHandler.mutableState.value is InternalBleSdkState.Paid) {
            return BleEither.Success(BleSdkState.OnStartPayment)
        }

        stateHandler.process(InternalState.Payment(blePayConfig))

        return stateHandler.mutableState
            .firstWithTimeout(3000L) {
                it is InternalBleSdkState.Paid || it is InternalBleSdkState.Error
            }
            .toBleSdkState()
            .foldResult(
                onSuccess = {
                    BleEither.Success(it as BleSdkState.OnStartPayment)
                },
                onError = {
                    BleEither.Failure(it)
                },
            )
    }

    /**
     * A stop while Stopped succeeds at once; otherwise it waits up to 3000 ms for Stopped or
     * Error.
     */
    override suspend fun stop(): BleEither<BleSdkState.OnStop, BleSdkState.BleSdkError> {
        logDebug("stop")

        if (stateHandler.mutableState.value == InternalBleSdkState.NotInitialized) {
            return BleEither.Failure(BleSdkState.BleSdkError(BleError.Error.NotInitialized()))
        }

        if (stateHandler.mutableState.value is InternalBleSdkState.Stopped) {
            return BleEither.Success(BleSdkState.OnStop)
        }

        stateHandler.process(InternalState.Stop)

        return stateHandler.mutableState
            .firstWithTimeout(3000L) { it is InternalBleSdkState.Stopped || it is InternalBleSdkState.Error }
            .toBleSdkState()
            .foldResult(
                onSuccess = {
                    BleEither.Success(it as BleSdkState.OnStop)
                },
                onError = {
                    BleEither.Failure(it)
                },
            )
    }

    /**
     * Never fails. The first call starts the shared bluetoothState collector.
     */
    override suspend fun getBluetoothState(): BleEither<StateFlow<BleBluetoothState>, BleSdkState.BleSdkError> {
        logDebug("getBluetoothState")

        return BleEither.Success(bluetoothState)
    }

    /**
     * Maps the states that end a public call to their API results. Every exception that reports a
     * lost connection becomes ConnectionLost, and any other state gives Unexpected("Incorrect
     * state").
     */
    private fun InternalBleSdkState.toBleSdkState(): BleSdkState = when (this) {
        is InternalBleSdkState.Initialized -> BleSdkState.OnInitialize
        is InternalBleSdkState.Connected -> BleSdkState.OnFindTerminal
        is InternalBleSdkState.TerminalDataProcessed -> BleSdkState.OnGetSum(internalOrderModel.toOrderModel())
        is InternalBleSdkState.Paid -> BleSdkState.OnStartPayment
        is InternalBleSdkState.Stopped -> BleSdkState.OnStop
        is InternalBleSdkState.Error -> {
            val exception = error
            val bleError = when (exception) {
                is ConnectionTimeoutException -> BleError.Exception.ConnectionTimeout(exception.message)
                is PaymentParametersEncodingException -> BleError.Exception.PaymentParametersEncoding(exception.message)
                is PublicKeyNotAvailableException -> BleError.Exception.PublicKeyNotAvailable(exception.message)
                is SumNotAvailableException -> BleError.Exception.SumNotAvailable(exception.message)
                is BluetoothDisabledException -> BleError.Exception.Disabled(exception.message)
                is ConnectionResetByClientException,
                is ConnectionDisconnectedException,
                is ConnectionResetByServerException -> BleError.Exception.ConnectionLost(exception.message)
                is PermissionNotGrantedException -> BleError.Error.PermissionsDeny(exception.message)
                is ScanStartTooFrequentlyException -> BleError.Error.ScanStartTooFrequently(exception.message)
                is ScanUnsupportedException -> BleError.Error.ScanUnsupported(exception.message)
                is UnexpectedBleException -> BleError.Error.Unexpected(exception.message)
                is BluetoothNotSupportedException -> BleError.Error.Unsupported(exception.message)
            }
            BleSdkState.BleSdkError(bleError)
        }
        else -> BleSdkState.BleSdkError(BleError.Error.Unexpected("Incorrect state"))
    }

    /**
     * One-to-one mapping of the scan manager's availability values onto the public enum.
     */
    internal fun TerminalAvailability.transformToTerminalAvailabilityState(): BleTerminalAvailabilityState = when (this) {
        TerminalAvailability.Available -> BleTerminalAvailabilityState.Available
        TerminalAvailability.NotStarted -> BleTerminalAvailabilityState.NotStarted
        TerminalAvailability.Unavailable -> BleTerminalAvailabilityState.Unavailable
    }

    private companion object {
        /**
         * The connection timeout in milliseconds, 30 s.
         */
        private const val CONNECTION_TIMEOUT_MILLIS = 30000L
    }
}
