package ru.melrano.sdakit.full.assistant.fragment.domain

import android.view.HapticFeedbackConstants
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers

/**
 * A short vibration on the panel each time the host asks the assistant to listen, while started.
 */
class HapticFeedbackModel(
    private val requestListeningBus: RequestListeningBus,
    coroutineDispatchers: CoroutineDispatchers
) {

    private val scope = CoroutineScope(coroutineDispatchers.ui + SupervisorJob())

    fun start(view: View) {
        scope.coroutineContext.cancelChildren()
        requestListeningBus.requests()
            .onEach { view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY) }
            .launchIn(scope)
    }

    fun stop() {
        scope.coroutineContext.cancelChildren()
    }
}
