/*
 * Manages boarding display: it gives a StateFlow of BoardingState for given
 * DetectionBoardingSettings and a SharedFlow of one-shot BoardingEvents wrapped in Event. It also
 * stores an auth flag and has a clearable cache.
 */
package modern.payments.clientBle.domain.manager

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import modern.payments.clientBle.presentation.util.event.Event
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings

interface BoardingStateManager {

    suspend fun onBackgroundTriggered()

    fun getBoardingFlow(boardingContent: DetectionBoardingSettings): StateFlow<BoardingState>

    fun onBoardingShown(
        boardingConfig: DetectionBoardingSettings,
        needIncreaseCounter: Boolean
    )

    suspend fun payScenarioTriggered()

    /**
     * A SharedFlow holds no current value, so events emitted while nothing collects can be missed
     * unless its replay allows otherwise.
     */
    fun getEventFlow(): SharedFlow<Event<BoardingEvent>>

    fun saveAuthState(wasAuth: Boolean)

    fun isAuthorizedForCallback(): Boolean

    fun clearCache()
}
