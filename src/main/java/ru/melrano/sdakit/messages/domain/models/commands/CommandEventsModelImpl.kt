package ru.melrano.sdakit.messages.domain.models.commands

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Commands published go to those observing at that moment.
 */
internal class CommandEventsModelImpl @Inject constructor() : CommandEventsModel, CommandEventsModelPublisher {

    private val commands = PublishSubject.create<Command>()

    override fun observeCommands(): Observable<Command> = commands

    override fun publish(command: Command) {
        commands.onNext(command)
    }
}
