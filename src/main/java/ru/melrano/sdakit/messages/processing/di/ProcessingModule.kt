package ru.melrano.sdakit.messages.processing.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.messages.domain.MessageEventDispatcher
import ru.melrano.sdakit.messages.domain.models.commands.CommandEventsModelPublisher
import ru.melrano.sdakit.messages.processing.domain.ServerActionEventsModelImpl
import ru.melrano.sdakit.messages.processing.domain.SystemMessageExecutorImpl

@Module
internal object ProcessingModule {

    @Provides
    @ProjectScope
    fun systemMessageExecutor(
        messageEventDispatcher: MessageEventDispatcher,
        commandEventsModelPublisher: CommandEventsModelPublisher,
        serverActionEventsModel: ServerActionEventsModelImpl,
        loggerFactory: LoggerFactory
    ): SystemMessageExecutorImpl =
        SystemMessageExecutorImpl(messageEventDispatcher, commandEventsModelPublisher, serverActionEventsModel, loggerFactory)
}
