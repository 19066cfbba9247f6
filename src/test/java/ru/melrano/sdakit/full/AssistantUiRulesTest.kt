package ru.melrano.sdakit.full

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiMode
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiVisibilityController
import ru.melrano.sdakit.full.assistant.fragment.domain.ConfigurationChangesManager
import ru.melrano.sdakit.tiny.TinyState

/** The rules the assistant's visibility and redraw rest on. */
class AssistantUiRulesTest {

    private fun AssistantUiVisibilityController.mode() = runBlocking { uiMode().first() }

    @Test
    fun becomingActiveShowsAHiddenAssistantAndAScreenMayAskToKeepThePanel() {
        val controller = AssistantUiVisibilityController()
        controller.setup(showTiny = false, showByDefault = false)
        controller.start()
        assertEquals(AssistantUiMode.HIDDEN, controller.mode())

        // The spotter or the host started listening while hidden.
        controller.onTinyShowingChanged(true)
        controller.onTinyStateChanged(TinyState.ACTIVE)
        assertEquals(AssistantUiMode.TINY, controller.mode())

        controller.onNavigationStateChanged(Navigation.State.Opened)
        controller.onRequiredTinyStateChanged(Navigation.RequiredTinyPanelState.Shown)
        assertEquals(AssistantUiMode.FULL, controller.mode())
        assertEquals(true, runBlocking { controller.panelVisibility().first() })

        controller.stop()
        assertEquals(AssistantUiMode.HIDDEN, controller.mode())
    }

    @Test
    fun onlyALaterOtherOrientationRedrawsAndNotWhileTheLastRedrawRuns() {
        var redraws = 0
        val manager = ConfigurationChangesManager()
        manager.setListener { redraws++ }

        manager.onOrientationChanged(1)
        manager.onOrientationChanged(1)
        assertEquals(0, redraws)

        manager.setTransactionsInProgress(true, true)
        manager.onOrientationChanged(2)
        assertEquals(0, redraws)

        manager.setDetachInProgress(false)
        manager.setAttachInProgress(false)
        manager.onOrientationChanged(1)
        assertEquals(1, redraws)
    }
}
