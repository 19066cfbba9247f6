package modern.payments.clientBle.domain.manager

import kotlinx.coroutines.flow.StateFlow
import me.EventFlow
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings

interface BoardingStateManager {

    suspend fun onBackgroundTriggered()

    /**
     * Persistent state comes from here. One-shot actions such as CloseBottomSheet arrive through
     * getEventFlow instead.
     */
    fun getBoardingFlow(boardingContent: DetectionBoardingSettings): StateFlow<BoardingState>

    fun onBoardingShown(
        boardingConfig: DetectionBoardingSettings,
        needIncreaseCounter: Boolean
    )

    suspend fun payScenarioTriggered()

    fun getEventFlow(): EventFlow<BoardingEvent>

    fun saveAuthState(wasAuth: Boolean)

    val isAuthorizedForCallback: Boolean

    fun clearCache()
}
