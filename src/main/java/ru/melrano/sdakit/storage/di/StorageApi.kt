/*
 * Exposes the storage layer's five entry points as read-only properties for other modules:
 * message, suggestion and greeting repositories, a database eraser, and an app-chat id mapper.
 */
package ru.melrano.sdakit.storage.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.storage.domain.AppChatIdMapper
import ru.melrano.sdakit.storage.domain.DatabaseEraser
import ru.melrano.sdakit.storage.domain.GreetingsRepository
import ru.melrano.sdakit.storage.domain.MessageRepository
import ru.melrano.sdakit.storage.domain.SuggestRepository

/**
 * [StorageApi] provides access to [MessageRepository] and [DatabaseEraser].
 *
 */
interface StorageApi : Api {
    val messageRepository: MessageRepository
    val suggestRepository: SuggestRepository
    val greetingsRepository: GreetingsRepository
    val databaseEraser: DatabaseEraser
    val appChatIdMapper: AppChatIdMapper
}
