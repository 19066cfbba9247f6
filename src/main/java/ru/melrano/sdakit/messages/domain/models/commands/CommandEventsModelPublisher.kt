package ru.melrano.sdakit.messages.domain.models.commands

/**
 * Publishes received server commands to the [CommandEventsModel].
 */
interface CommandEventsModelPublisher {
    fun publish(command: Command)
}
