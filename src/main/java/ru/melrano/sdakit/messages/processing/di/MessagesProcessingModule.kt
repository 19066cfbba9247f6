package ru.melrano.sdakit.messages.processing.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.messages.processing.domain.ServerActionEventsModelImpl

@Module
internal object MessagesProcessingModule {

    @Provides
    @ProjectScope
    fun serverActionEventsModel(): ServerActionEventsModelImpl = ServerActionEventsModelImpl()
}
