package ru.melrano.sdakit.dialog.domain.storage

import io.reactivex.Completable
import ru.melrano.sdakit.storage.domain.DatabaseEraser

/**
 * Erases the store of chats, messages, suggestions and greetings when the returned value is run.
 */
internal class PersistentDataEraserImpl(private val databaseEraser: DatabaseEraser) : PersistentDataEraser {

    override fun eraseAll(): Completable = Completable.fromAction { databaseEraser.erase() }
}
