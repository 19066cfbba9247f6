package ru.melrano.sdakit.full.assistant.fragment.domain

/**
 * Write side of [AssistantUiModeModel]: the fragment's bridge publishes each mode it shows.
 */
interface AssistantUiModeModelPublisher {

    fun publish(mode: AssistantUiMode)
}
