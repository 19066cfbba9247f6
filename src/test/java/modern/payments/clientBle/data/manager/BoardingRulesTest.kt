package modern.payments.clientBle.data.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.di.initDependencies
import modern.payments.clientBle.domain.manager.BoardingState
import modern.payments.clientBle.domain.manager.BoardingStateManager
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * When the boarding prompt may show: after each showing it waits out its interval, at most the
 * configured number of times a day, and never once the user has signed in.
 */
@RunWith(RobolectricTestRunner::class)
class BoardingRulesTest {

    private val settings = DetectionBoardingSettings(
        image = "detection.png", timeDetectionIntervalMs = 0, numberDetectionPerDay = 2,
        featureEnabled = true, title = "Pay at the pump", subtitle = "From your phone",
    )

    private val manager: BoardingStateManager = run {
        EasyDI.clearAll()
        EasyDI.initDependencies(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.Unconfined))
        EasyDI.rootLocator.resolve(BoardingStateManager::class, null)
    }

    @Test
    fun promptShowsUpToTheDailyLimit() {
        val state = manager.getBoardingFlow(settings)
        assertEquals(BoardingState.ReadyToBeShown, state.value)

        manager.onBoardingShown(settings, needIncreaseCounter = true)
        assertEquals(BoardingState.ReadyToBeShown, state.value)

        manager.onBoardingShown(settings, needIncreaseCounter = true)
        assertEquals(BoardingState.NotReadyToBeShown, state.value)
    }

    @Test
    fun signedInUserGetsNoPrompt() {
        manager.saveAuthState(wasAuth = true)

        assertEquals(BoardingState.AlreadyWasAuth, manager.getBoardingFlow(settings).value)
    }
}
