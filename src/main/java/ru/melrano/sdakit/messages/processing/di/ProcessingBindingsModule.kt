package ru.melrano.sdakit.messages.processing.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.messages.processing.domain.ServerActionEventsModel
import ru.melrano.sdakit.messages.processing.domain.ServerActionEventsModelImpl
import ru.melrano.sdakit.messages.processing.domain.SystemMessageExecutor
import ru.melrano.sdakit.messages.processing.domain.SystemMessageExecutorImpl
import ru.melrano.sdakit.messages.processing.domain.executors.ExternalExecutorsSetter

/**
 * One executor carries out the commands and takes the host's executors.
 */
@Module
internal interface ProcessingBindingsModule {

    @Binds
    fun systemMessageExecutor(impl: SystemMessageExecutorImpl): SystemMessageExecutor

    @Binds
    fun externalExecutorsSetter(impl: SystemMessageExecutorImpl): ExternalExecutorsSetter

    @Binds
    fun serverActionEventsModel(impl: ServerActionEventsModelImpl): ServerActionEventsModel
}
