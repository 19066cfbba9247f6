/*
 * Decides whether a boarding dialog may be shown, and publishes the answer as a BoardingState flow
 * beside a stream of one-shot BoardingEvents. The state comes from shared preferences. A stored
 * auth flag forces AlreadyWasAuth. A stored timer start blocks showing until the detection
 * interval has passed. A per-day show counter caps how often the state turns ready.
 * getBoardingFlow computes the first state, and onBoardingShown sets NotReadyToBeShown, updates
 * the counter and starts a timer that recomputes the state when it ends. clearCache resets auth
 * and the counter and recomputes; all timers run in the injected scope.
 */
package modern.payments.clientBle.data.manager

import android.util.Log
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import modern.payments.clientBle.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.domain.manager.BoardingEvent
import modern.payments.clientBle.domain.manager.BoardingState
import modern.payments.clientBle.domain.manager.BoardingStateManager
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.presentation.util.event.Event
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

class BoardingStateManagerImpl(
    private val customSharedPreferences: DefaultSharedPreferences,
    private val configRepository: ConfigRepository,
    private val boardingScope: CoroutineScope,
) : BoardingStateManager {

    private companion object {
        private const val AUTH_WAS_PASSED = "AUTH_WAS_PASSED"
        private const val LAST_SHOWN_DATE_KEY = "last_shown_date"
        private const val SHOW_COUNT_TODAY_KEY = "show_count_today"
        private const val TIMER_START_KEY = "timer_start"
    }

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nobody collects is lost.
     */
    private val boardingEvent = MutableSharedFlow<Event<BoardingEvent>>()
    private var timerJob: Job? = null

    /**
     * ReadyToBeShown is only the starting value; getBoardingFlow, the timers and clearCache
     * overwrite it, and every returned flow is a view of this one instance.
     */
    private val boardingStateFlow: MutableStateFlow<BoardingState> by lazy {
        MutableStateFlow<BoardingState>(BoardingState.ReadyToBeShown)
    }

    //region State
    override fun getBoardingFlow(boardingContent: DetectionBoardingSettings): StateFlow<BoardingState> {
        // Each call recomputes the state and overwrites the shared value, so collectors of flows
        // returned earlier also see the new state.
        val state = initialState(boardingContent)
        boardingStateFlow.value = state
        Log.d(
            "DetectionBoardingSdk",
            "Initial state of boarding dialog is = ${boardingStateFlow.value}"
        )
        return boardingStateFlow.asStateFlow()
    }

    private fun initialState(boardingConfig: DetectionBoardingSettings): BoardingState {
        // A failed read becomes null, which the check below treats the same as not authorized.
        val wasAuth = try {
            customSharedPreferences.getData(AUTH_WAS_PASSED, false)
        } catch (e: Exception) {
            LoggerFacade.log("tryCatchNull catch error: $e", priority = Priority.ERROR)
            Log.i("CATCH BLOCK EXCEPTION", e.toString())
            null
        }
        Log.d(
            "DetectionBoardingSdk",
            "Boarding Dialog: calculate initialState (wasAuth = $wasAuth)..."
        )
        if (wasAuth == true) return BoardingState.AlreadyWasAuth

        return when {
            // When a wait is still running, only the remainder is waited: with a 60000 ms interval
            // and a timer started 20000 ms ago, startTimer gets 40000.
            isTimerActive(boardingConfig) -> {
                Log.d(
                    "DetectionBoardingSdk",
                    "Boarding Dialog not ready because of wait timer..."
                )
                val timerStart = customSharedPreferences.getData(TIMER_START_KEY, 0L)
                // This job is not stored in timerJob, so a later setTimerJob does not cancel it.
                boardingScope.launch {
                    val elapsed = System.currentTimeMillis() - timerStart
                    startTimer(
                        boardingConfig.timeDetectionIntervalMs - elapsed,
                        boardingConfig,
                    )
                }
                BoardingState.NotReadyToBeShown
            }

            else -> getNewStateWithCheckDailyCount(boardingConfig)
        }
    }

    /**
     * BoardingState/BottomSheet
     **/
    override fun isAuthorizedForCallback(): Boolean {
        // Read errors and a missing value both give false.
        val wasAuth = try {
            customSharedPreferences.getData(AUTH_WAS_PASSED, false)
        } catch (e: Exception) {
            LoggerFacade.log("tryCatchNull catch error: $e", priority = Priority.ERROR)
            Log.i("CATCH BLOCK EXCEPTION", e.toString())
            null
        } ?: false
        Log.d("DetectionBoardingSdk", "check wasAuthorized result = $wasAuth")
        return wasAuth
    }

    override suspend fun onBackgroundTriggered() {
        boardingEvent.emit(Event(BoardingEvent.CloseBottomSheet))
    }

    override suspend fun payScenarioTriggered() {
        boardingEvent.emit(Event(BoardingEvent.OpenPayScenario))
    }

    override fun getEventFlow(): SharedFlow<Event<BoardingEvent>> =
        boardingEvent.asSharedFlow()
    //endregion

    override fun onBoardingShown(
        boardingConfig: DetectionBoardingSettings,
        needIncreaseCounter: Boolean,
    ) {
        boardingStateFlow.value = BoardingState.NotReadyToBeShown
        // Counter and timer updates run in the scope, so they finish after this method returns;
        // the state is already NotReadyToBeShown.
        val newTimerJob = boardingScope.launch {
            val currentDate = java.time.LocalDate.now().toEpochDay()

            val lastShownDate = customSharedPreferences.getData(LAST_SHOWN_DATE_KEY, 0L)
            // When needIncreaseCounter is false on a new day, the date is still recorded and the
            // count is stored as 0.
            val showCountToday = needIncreaseCounter
            // A first show on a new day restarts the count: yesterday's 3 with needIncreaseCounter
            // true becomes 1 for today.
            if (lastShownDate != currentDate) {
                customSharedPreferences.putData(LAST_SHOWN_DATE_KEY, currentDate)
                customSharedPreferences.putData(SHOW_COUNT_TODAY_KEY, if (showCountToday) 1 else 0)
            } else if (showCountToday) {
                val newZ = customSharedPreferences.getData(SHOW_COUNT_TODAY_KEY, 0) + 1
                customSharedPreferences.putData(SHOW_COUNT_TODAY_KEY, newZ)
            }

            // Persisting the start lets initialState resume the remaining wait after the manager
            // is rebuilt.
            val timerStart = System.currentTimeMillis()
            customSharedPreferences.putData(TIMER_START_KEY, timerStart)

            startTimer(boardingConfig.timeDetectionIntervalMs, boardingConfig)
        }
        // Cancels the previous show's timer, so only the latest timer updates the state.
        setTimerJob(newTimerJob)
    }

    private fun isTimerActive(boardingConfig: DetectionBoardingSettings): Boolean {
        val timerStart = customSharedPreferences.getData(TIMER_START_KEY, 0L)
        // A stored 0 means no timer has started; a start in the future gives a negative elapsed
        // time and counts as active.
        val isTimerActive = timerStart != 0L &&
                (System.currentTimeMillis() - timerStart) < boardingConfig.timeDetectionIntervalMs
        return isTimerActive
    }

    private fun setTimerJob(newJob: Job?) {
        timerJob?.cancel()
        timerJob = newJob
    }

    private suspend fun startTimer(remainingTime: Long, boardingConfig: DetectionBoardingSettings) {
        Log.d("DetectionBoardingSdk", "Boarding Dialog startTimer for $remainingTime")
        // A zero or negative remainder skips the wait and recomputes the state at once.
        if (remainingTime > 0) {
            delay(remainingTime)
        }
        val newState = getNewStateWithCheckDailyCount(boardingConfig)
        boardingStateFlow.value = newState
    }

    /**
     * Failures are logged rather than thrown, so callers such as clearCache carry on.
     */
    override fun saveAuthState(wasAuth: Boolean) {
        runCatching {
            customSharedPreferences.putData(AUTH_WAS_PASSED, wasAuth)
        }.exceptionOrNull()?.let {
            LoggerFacade.log("BoardingStateManagerImpl::saveAuthState failed $it")
        }
    }

    override fun clearCache() {
        saveAuthState(wasAuth = false)
        customSharedPreferences.putData(SHOW_COUNT_TODAY_KEY, 0)
        // Without a cached config the state is not recomputed and the flow keeps its current
        // value.
        configRepository.getCachedBoardingBleConfig()?.let {
            val state = initialState(it)
            boardingStateFlow.value = state
        }
    }

    /**
     * With numberDetectionPerDay = 2, stored counts 0 and 1 give ReadyToBeShown and 2 gives
     * NotReadyToBeShown. The increments below change only the logged value; the stored count
     * changes only in onBoardingShown and clearCache.
     */
    private fun getNewStateWithCheckDailyCount(boardingConfig: DetectionBoardingSettings): BoardingState {
        Log.d(
            "DetectionBoardingSdk",
            "Boarding Dialog checking daily counter..."
        )
        val isAuthorized = isAuthorizedForCallback()
        if (isAuthorized) {
            Log.d(
                "DetectionBoardingSdk",
                "Boarding Dialog no needed because of AlreadyWasAuth!"
            )
            return BoardingState.AlreadyWasAuth
        }

        val currentDate = LocalDate.now().toEpochDay()
        val lastShownDate = customSharedPreferences.getData(LAST_SHOWN_DATE_KEY, 0L)
        var showCountToday = customSharedPreferences.getData(SHOW_COUNT_TODAY_KEY, 0)

        val newState = when {
            // On a new day this resets the stored date and count and returns ready whatever the
            // limit is. onBoardingShown later that day then sees the same date and adds to the
            // count instead of resetting it.
            lastShownDate != currentDate -> {
                Log.d(
                    "DetectionBoardingSdk",
                    "Boarding Dialog ReadyToBeShown, but counter reset because of new day"
                )
                customSharedPreferences.putData(LAST_SHOWN_DATE_KEY, currentDate)
                customSharedPreferences.putData(SHOW_COUNT_TODAY_KEY, 0)
                BoardingState.ReadyToBeShown
            }

            showCountToday < boardingConfig.numberDetectionPerDay -> {
                showCountToday++
                Log.d(
                    "DetectionBoardingSdk",
                    "Boarding Dialog ReadyToBeShown, with daily counter = ${showCountToday}"
                )
                BoardingState.ReadyToBeShown
            }

            else -> {
                showCountToday++
                Log.d(
                    "DetectionBoardingSdk",
                    "Boarding Dialog NotReadyToBeShown because daily counter ${showCountToday} > ${boardingConfig.numberDetectionPerDay}"
                )
                BoardingState.NotReadyToBeShown
            }
        }
        return newState
    }
}
