package ru.tordabex.mobile.core.assistantb2c.sdk.assistantlib

import ru.tordabex.mobile.core.assistantb2c.sdk.assistantstate.AssistantLibState

/** What the assistant's screen is shown for: an SDK instance and whether it is ready. */
interface AssistantLibInstance {
    val stateHolder: StateHolder

    fun interface StateHolder {
        fun state(): AssistantLibState
    }
}
