package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.interactors.SaveMessageInteractor
import ru.melrano.sdakit.dialog.domain.interactors.SaveMessageInteractorImpl
import ru.melrano.sdakit.dialog.domain.storage.PersistentDataEraser
import ru.melrano.sdakit.dialog.domain.storage.PersistentDataEraserImpl
import ru.melrano.sdakit.storage.domain.DatabaseEraser
import ru.melrano.sdakit.storage.domain.MessageRepository

@Module
internal object DialogStorageModule {

    @[Provides ProjectScope]
    fun persistentDataEraser(databaseEraser: DatabaseEraser): PersistentDataEraser =
        PersistentDataEraserImpl(databaseEraser)

    @[Provides ProjectScope]
    fun saveMessageInteractor(messageRepository: MessageRepository): SaveMessageInteractor =
        SaveMessageInteractorImpl(messageRepository)
}
