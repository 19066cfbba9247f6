/*
 * Process-wide entry point that starts foreground payments, runs background terminal detection and
 * clears cached data. pay and startBackgroundPayment rebuild the dependency container and resolve
 * storage, merchant data and preferences from it, so the other methods rely on one of them having
 * run first. The background path initialises the BLE manager, starts a boarding job that can open
 * an onboarding screen while a terminal is available, and searches for a terminal. A found
 * terminal opens the payment screen in the Background scenario; a failure stops background work
 * and reports a result through the config callback. Two supervised scopes on the default
 * dispatcher keep one failing child from cancelling the others and log uncaught exceptions.
 */
package modern.payments.clientBle.api


import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import modern.payments.ble.api.model.BleError
import modern.payments.ble.api.model.BleTerminalAvailabilityState
import modern.payments.clientBle.ClientBleActivity
import modern.payments.clientBle.ClientBleBoardingActivity
import modern.payments.clientBle.api.extensions.saveToStagingConfig
import modern.payments.clientBle.api.mapper.toMerchantData
import modern.payments.clientBle.api.mapper.toSPayState
import modern.payments.clientBle.api.mapper.getBleSdkResultDescription
import modern.payments.clientBle.config.DataMode
import modern.payments.clientBle.config.StagingConfig
import modern.payments.clientBle.data.manager.BleManagerImpl
import modern.payments.clientBle.data.repository.getInitConfig
import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.di.initDependencies
import modern.payments.clientBle.di.qualifier.Qualifier
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.domain.manager.BoardingEvent
import modern.payments.clientBle.domain.manager.BoardingState
import modern.payments.clientBle.domain.manager.BoardingStateManager
import modern.payments.clientBle.domain.model.PaymentScenario
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings
import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.domain.usecase.GenerateLocalSessionIdUseCase
import modern.payments.clientBle.domain.util.Result
import modern.payments.clientBle.presentation.base.SdkTypeface
import modern.payments.clientBle.util.ClearSdkUtil
import modern.payments.clientBle.util.logging.Logger
import modern.payments.clientBle.util.logging.LoggerFacade

private const val NO_DATA = -1
/**
 * Holds the same text as the literal tag used by the boarding log calls below.
 */
const val BOARDING_TAG = "DetectionBoardingSdk"

/**
 * ClientBleSdk is used to initiate and stop BLE payment
 */
class ClientBleSdk private constructor() {

    /**
     * Set only by startBackgroundPayment; it stays null after a foreground pay, and stopBleSdk
     * then does nothing.
     */
    private var bleManager: BleManager? = null

    /**
     * Set to true just before each activity launch; only module code can reset it, through
     * setUiActivityFlag.
     */
    private var uiActive = false

    /**
     * Filled by initializeEntities; reading this or the other lateinit fields before
     * initializeDependencies has run throws UninitializedPropertyAccessException.
     */
    private lateinit var memoryStorage: MemoryStorage

    private lateinit var merchantDataProvider: MerchantDataProvider

    private lateinit var defaultSharedPreferences: DefaultSharedPreferences

    /**
     * Only one boarding job is tracked; setBoardingJob cancels the old one when it replaces it.
     */
    private var boardingJob: Job? = null
    /**
     * Used for one-shot work: starting and stopping background payment, clearing the cache and
     * resetting after a stage change.
     */
    private val scope: CoroutineScope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, exception ->
                LoggerFacade.log(::ClientBleSdk.javaClass.name, exception)
            }
        )

    /**
     * Kept separate so stopBoardingOpening can cancel all its children without touching scope; it
     * is also handed to the container in initializeDependencies.
     */
    private val boardingScope: CoroutineScope =
        CoroutineScope(
            SupervisorJob() +
                    Dispatchers.Default +
                    CoroutineExceptionHandler { _, exception ->
                        LoggerFacade.log("BoardingScope " + ::ClientBleSdk.javaClass.name, exception)
                    }
        )

    /**
     * Delegates to onBackgroundTriggered; it runs before the payment screen opens once a terminal
     * is found.
     */
    private suspend fun closeBoardingIfOpened(boardingStateManager: BoardingStateManager) {
        boardingStateManager.onBackgroundTriggered()
    }

    /**
     * Starts the terminal search. The success lambda must be suspend-capable because it calls
     * handleSuccessfulConnection, and every failure is passed to handleBleSdkError with the same
     * manager and config.
     */
    private suspend fun connectToTerminal(bleManager: BleManager, bleSdkConfig: BleSdkConfig) {
        bleManager.startFindTerminal(
            {
                handleSuccessfulConnection(bleSdkConfig = bleSdkConfig)
            },
            { error ->
                handleBleSdkError(bleManager, error.bleError, bleSdkConfig)
            }
        )
    }

    /**
     * A missing value (-1) or an ordinal that matches no constant falls back to PROD_SERVER.
     * Because the ordinal is what is stored, reordering DataMode changes which mode a saved value
     * maps to.
     */
    private fun fetchDataMode(): DataMode {
        val ordinal = defaultSharedPreferences.getData(key = "DATA_MODE", defaultValue = -1)
        return if (ordinal == -1) {
            DataMode.PROD_SERVER
        } else {
            enumValues<DataMode>().find { it.ordinal == ordinal } ?: DataMode.PROD_SERVER
        }
    }

    /**
     * Any exception from resolving or running the use case is swallowed, so payment startup goes
     * on regardless.
     */
    private fun generateNewLocalSessionId() {
        runCatching {
            val generateLocalSessionIdUseCase =
                EasyDI.rootLocator.resolve(GenerateLocalSessionIdUseCase::class, null)
            generateLocalSessionIdUseCase()
        }
    }

    /**
     * Stops background triggers, maps the BleError to an SPayState and reports it through the
     * config callback, together with the authorisation flag and session id. The boarding manager
     * is resolved from the container at call time unless one is passed in.
     */
    private fun handleBleSdkError(
        manager: BleManager,
        bleError: BleError,
        bleSdkConfig: BleSdkConfig,
        boardingStateManager: BoardingStateManager =
            EasyDI.rootLocator.resolve(BoardingStateManager::class, null)
    ) {
        // Boarding work is cancelled before the result is reported.
        internalStopBackgroundPayment()
        val state = bleError.toSPayState()
        LoggerFacade.log("sendSdkResult $state")
        bleSdkConfig.callBack.invoke(
            BleSdkResult(
                state = state,
                description = state.getBleSdkResultDescription(bleSdkConfig.context),
                isAuthorised = boardingStateManager.isAuthorizedForCallback(),
                localSessionId = merchantDataProvider.localSessionId
            )
        )
    }

    /**
     * Runs when a terminal is found: it closes boarding, then opens the payment screen in the
     * Background scenario. Unlike pay, it does not rebuild dependencies or generate a new session
     * id.
     */
    private suspend fun handleSuccessfulConnection(bleSdkConfig: BleSdkConfig) {
        closeBoardingIfOpened(EasyDI.rootLocator.resolve(BoardingStateManager::class, null))
        initializeSdkSession(bleSdkConfig, scenario = PaymentScenario.Background)
    }

    /**
     * Boarding detection is started first; it returns at once after launching its job, and the
     * terminal search follows with the same manager and config.
     */
    private suspend fun handleSuccessfulInitialization(
        bleManager: BleManager, bleSdkConfig: BleSdkConfig
    ) {
        startDetectionBoardingJob(bleManager, bleSdkConfig)
        connectToTerminal(bleManager, bleSdkConfig)
    }

    /**
     * Installs the host fonts and replaces the boarding config's theme with the host's choice
     * before opening the boarding screen.
     */
    private fun initializeBoardingSession(
        config: BleSdkConfig,
        boardingConfig: DetectionBoardingSettings
    ) {
        SdkTypeface.setTypeface(config.typeface)
        launchClientBleBoardingScenario(
            context = config.context,
            config = boardingConfig.copy(
                theme = config.theme
            )
        )
    }

    /**
     * The whole container is cleared before it is rebuilt, so objects resolved earlier are
     * replaced; initializeEntities must follow so the lateinit fields point at the new instances.
     */
    private fun initializeDependencies(context: Context) {
        LoggerFacade.log("initialize Dependencies")
        EasyDI.clearAll()
        EasyDI.initDependencies(context, boardingScope)
        initializeEntities()
    }

    private fun initializeEntities() {
        memoryStorage = EasyDI.rootLocator.resolve(MemoryStorage::class, null)
        merchantDataProvider = EasyDI.rootLocator.resolve(MerchantDataProvider::class, null)
        defaultSharedPreferences =
            EasyDI.rootLocator.resolve(DefaultSharedPreferences::class, null)
    }

    /**
     * Shared by pay and by the background success path. It cancels boarding, installs console and
     * memory loggers, and resets staged data when StagingConfig's data mode differs from the last
     * saved one. It then saves the mode, passes merchant data and the callback on, stores the
     * scenario and opens the payment activity. Example: with PROD_SERVER saved and StagingConfig
     * holding another mode, onStageChange runs once; the next call sees matching modes and skips
     * it.
     */
    private fun initializeSdkSession(bleSdkConfig: BleSdkConfig, scenario: PaymentScenario) {
        Log.d("DetectionBoardingSdk", "initializeSdkSession for $scenario")

        stopBackgroundOpeningTrigger()
        SdkTypeface.setTypeface(bleSdkConfig.typeface)
        LoggerFacade.initialize(
            listOf(
                EasyDI.rootLocator.resolve(Logger::class, Qualifier("ConsoleLogger")),
                EasyDI.rootLocator.resolve(Logger::class, Qualifier("MemoryLogger"))
            )
        )

        val oldDataMode = fetchDataMode()
        if (StagingConfig.dataMode != oldDataMode) {
            // The reset is launched on scope, so it may still be running when the activity starts.
            resetOnStageChange()
        }
        saveDataMode(StagingConfig.dataMode)

        merchantDataProvider.updateMerchant(
            merchantData = bleSdkConfig.toMerchantData(),
            resultCallback = bleSdkConfig.callBack
        )
        memoryStorage.paymentScenario = scenario
        launchClientBleScenario(context = bleSdkConfig.context)
        LoggerFacade.log("🤗 ClientBleSdk initialized!")
    }

    /**
     * Stops background triggers without touching the BLE manager; stopBackgroundPayment does this
     * and also stops the manager.
     */
    private fun internalStopBackgroundPayment() {
        LoggerFacade.log("❎ Stop Background Payment")
        stopBackgroundOpeningTrigger()
    }

    /**
     * DetectionBoardingSettings is placed under BOARDING_ARG_KEY, so it must be a type putExtra
     * accepts. The UI flag is set before the activity starts.
     */
    private fun launchClientBleBoardingScenario(
        context: Context,
        config: DetectionBoardingSettings
    ) {
        val intent = Intent(context, ClientBleBoardingActivity::class.java)
        intent.putExtra("BOARDING_ARG_KEY", config)
        setUiActivityFlag(isActive = true)
        context.startActivity(intent)
    }

    private fun launchClientBleScenario(context: Context) {
        val intent = Intent(context, ClientBleActivity::class.java)
        setUiActivityFlag(isActive = true)
        context.startActivity(intent)
    }

    /**
     * Collects boarding events in its own boardingScope coroutine, so it outlives the job that
     * started it. Only events whose peeked value is OpenPayScenario are passed to process.
     * Handling one calls pay, which rebuilds dependencies and cancels every boardingScope child,
     * this collector included.
     */
    private fun listenStartPayScenarioFromBoarding(
        boardingStateManager: BoardingStateManager,
        sdkConfig: BleSdkConfig
    ) {
        boardingScope.launch {
            boardingStateManager.getEventFlow().collect { sharedEvent ->
                if (sharedEvent.peekOrNull() is BoardingEvent.OpenPayScenario) {
                    sharedEvent.process {
                        Log.d("DetectionBoardingSdk", "Boarding dialog closed and navigate to payment!")
                        pay(sdkConfig)
                    }
                }
            }
        }
    }

    /**
     * Reduces the two states to one flag, true only for ReadyToBeShown together with Available.
     * distinctUntilChanged opens the screen once per change to true: going from (Ready,
     * Unavailable) to (Ready, Available) opens it, and further Available emissions do not. The
     * call suspends until its job is cancelled.
     */
    private suspend fun observeBoardingState(
        bleSdkConfig: BleSdkConfig,
        boardingConfig: DetectionBoardingSettings,
        boardingState: StateFlow<BoardingState>,
        terminalAvailabilityState: StateFlow<BleTerminalAvailabilityState>
    ) {
        combine(
            boardingState,
            terminalAvailabilityState
        ) { uiState, scanState ->
            Log.d("DetectionBoardingSdk", "Collect boarding uiState = $uiState, scanState = $scanState")
            uiState is BoardingState.ReadyToBeShown && scanState is BleTerminalAvailabilityState.Available
        }.distinctUntilChanged().collect {
            if (it) {
                Log.d("DetectionBoardingSdk", "initialize boarding Dialog")
                initializeBoardingSession(bleSdkConfig, boardingConfig)
            }
        }
    }

    /**
     * The util is resolved inside the coroutine, so it comes from whatever container exists when
     * the coroutine runs.
     */
    private fun resetOnStageChange() {
        scope.launch {
            val clearBleSdkUtil = EasyDI.rootLocator.resolve(ClearSdkUtil::class, null)
            clearBleSdkUtil.onStageChange()
        }
    }

    /**
     * Stores the ordinal that fetchDataMode reads back.
     */
    private fun saveDataMode(dataMode: DataMode) {
        defaultSharedPreferences.putData(key = "DATA_MODE", value = dataMode.ordinal)
    }

    /**
     * Passing null only cancels the current job.
     */
    private fun setBoardingJob(job: Job?) {
        boardingJob?.cancel()
        boardingJob = job
    }

    /**
     * Starts at most one boarding job. The new job fetches the boarding config and stops if the
     * request fails or the feature is disabled. Otherwise it starts the pay-event listener and,
     * once the manager supplies the terminal availability flow, observes it. Exceptions thrown
     * while setting up are logged, not propagated.
     */
    private fun startDetectionBoardingJob(manager: BleManager, sdkConfig: BleSdkConfig) {
        runCatching {
            val createNewJob = (boardingJob?.isActive == true).not()
            Log.d("DetectionBoardingSdk", "startDetectionBoardingJob $createNewJob")
            // runCatching is inline, so this return exits startDetectionBoardingJob itself.
            if (boardingJob?.isActive == true) return

            // Resolved once before launching, so the listener and the boarding flow share the same
            // manager.
            val boardingManager =
                EasyDI.rootLocator.resolve(BoardingStateManager::class, null)
            Log.d("DetectionBoardingSdk", "Create new boardingJob...")
            setBoardingJob(
                job = boardingScope.launch {
                    val configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null)
                    Log.d("DetectionBoardingSdk", "Request boarding config...")
                    when (val configResult = configRepository.getBoardingBleConfig()) {
                        is Result.Success -> {
                            if (configResult.data.featureEnabled.not()) {
                                Log.d(
                                    "DetectionBoardingSdk",
                                    "Boarding listening was not started because it is disabled by config! ${configResult.data}"
                                )
                                return@launch
                            }
                            // The listener is launched separately in boardingScope, so it keeps
                            // running whether getBoardingState succeeds or fails.
                            listenStartPayScenarioFromBoarding(boardingManager, sdkConfig)
                            manager.getBoardingState(
                                onSuccess = { scanState ->
                                    observeBoardingState(
                                        bleSdkConfig = sdkConfig,
                                        boardingConfig = configResult.data,
                                        boardingState = boardingManager.getBoardingFlow(
                                            configResult.data
                                        ),
                                        terminalAvailabilityState = scanState
                                    )
                                },
                                onFailure = {
                                    Log.d(
                                        "DetectionBoardingSdk",
                                        "Boarding listening was not started because of error from BleSdk: $it"
                                    )
                                }
                            )
                        }

                        is Result.Failure -> {
                            Log.d(
                                "DetectionBoardingSdk",
                                "Boarding listening was not started because config error: ${configResult.exception}"
                            )
                        }
                    }
                }
            )
        }.onFailure {
            Log.d("DetectionBoardingSdk", "startDetectionBoardingJob failed with $it")
        }
    }

    /**
     * Apart from logging, its only effect is stopBoardingOpening.
     */
    private fun stopBackgroundOpeningTrigger() {
        LoggerFacade.log("stop Background Opening Trigger")
        stopBoardingOpening()
        LoggerFacade.log("ClientBleSdk Background disabled")
    }

    /**
     * Both callbacks are empty, so the stop result is ignored.
     */
    private suspend fun stopBleSdk() {
        bleManager?.stop(
            {
            },
            {
            }
        )
    }

    /**
     * Cancels the tracked job if it is active, then every child of boardingScope, including the
     * pay-event listener. Nothing happens if no job was ever set. boardingJob is not cleared, so a
     * later startDetectionBoardingJob finds it inactive and creates a new one.
     */
    private fun stopBoardingOpening() {
        boardingJob?.let {
            LoggerFacade.log("❎ Stop Boarding Detection")
            Log.d(
                "DetectionBoardingSdk",
                "Stop Boarding Detection after stopBackgroundPayment!"
            )
            val exception = CancellationException("stopBackgroundPayment")
            if (it.isActive)
                it.cancel(exception)
            boardingScope.coroutineContext.cancelChildren(exception)
        }
    }

    fun isUiActive(): Boolean {
        Log.d("ClientBleAndroid", "isUiActive = $uiActive")
        return uiActive
    }

    /**
     * Builds the container only if none exists yet, then clears the cache on scope, so the call
     * returns before clearing finishes.
     */
    fun logout(context: Context) {
        if (!EasyDI.isInitialized()) {
            initializeDependencies(context)
        }
        val clearSdkUtil = EasyDI.rootLocator.resolve(ClearSdkUtil::class, null)
        scope.launch {
            clearSdkUtil.clearSdkCache()
        }
    }

    /**
     * Each call rebuilds dependencies and generates a session id before opening the payment screen
     * in the Default scenario; the boarding OpenPayScenario event also calls it.
     */
    fun pay(bleSdkConfig: BleSdkConfig) {
        initializeDependencies(bleSdkConfig.context)
        generateNewLocalSessionId()
        initializeSdkSession(bleSdkConfig, scenario = PaymentScenario.Default)
    }

    internal fun setUiActivityFlag(isActive: Boolean) {
        Log.d("ClientBleAndroid", "setUiActivityFlag = $isActive")
        uiActive = isActive
    }

    /**
     * Passes the stage to saveToStagingConfig; initializeSdkSession reads StagingConfig.dataMode
     * when a session starts.
     */
    fun setup(sdkSetupConfig: SdkSetupConfig) {
        sdkSetupConfig.stage.saveToStagingConfig()
    }

    /**
     * Reads the init config from the freshly rebuilt preferences and creates the BLE manager
     * synchronously, then initialises it on scope. On success it starts boarding and the terminal
     * search; on failure it reports through the callback.
     */
    fun startBackgroundPayment(bleSdkConfig: BleSdkConfig) {
        LoggerFacade.log("▶ Start Background Payment")
        initializeDependencies(bleSdkConfig.context)
        generateNewLocalSessionId()
        val initConfig = defaultSharedPreferences.getInitConfig()
        bleManager = BleManagerImpl.getBleManager(bleSdkConfig.context)
        scope.launch {
            // Copied to a local so the null check still holds across suspension even if the field
            // is reassigned.
            val manager = bleManager
            if (manager == null) {
                LoggerFacade.log("BleManager not initialized")
                return@launch
            }
            manager.initializeBleSdk(
                bleInitConfig = initConfig,
                onSuccess = {
                    handleSuccessfulInitialization(manager, bleSdkConfig)
                },
                onFailure = {
                    handleBleSdkError(manager, it.bleError, bleSdkConfig)
                }
            )
        }
    }

    /**
     * Both steps run on scope, so this returns before boarding is cancelled or the manager is
     * stopped.
     */
    fun stopBackgroundPayment() {
        scope.launch {
            internalStopBackgroundPayment()
            stopBleSdk()
        }
    }

    companion object {
        const val SDK_REDIRECT_URI = "bluepaysdk://payment"

        /**
         * Volatile makes the written instance visible across threads, and the synchronised
         * getInstance creates it only once.
         */
        @Volatile
        private var INSTANCE: ClientBleSdk? = null

        @Synchronized
        fun getInstance(): ClientBleSdk {
            // Creates the instance on the first call; later calls return the same one.
            return INSTANCE ?: run {
                INSTANCE = ClientBleSdk()
                INSTANCE as ClientBleSdk
            }
        }
    }
}
