package ru.melrano.sdakit.storage.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.interactors.greeting.GreetingsMessageFactory
import ru.melrano.sdakit.messages.domain.interactors.suggest.SuggestMessageFactory
import ru.melrano.sdakit.storage.data.MessageDatabase
import ru.melrano.sdakit.storage.domain.AppChatIdMapper
import ru.melrano.sdakit.storage.domain.AppChatIdMapperImpl
import ru.melrano.sdakit.storage.domain.DatabaseEraser
import ru.melrano.sdakit.storage.domain.DatabaseEraserImpl
import ru.melrano.sdakit.storage.domain.GreetingsRepository
import ru.melrano.sdakit.storage.domain.GreetingsRepositoryImpl
import ru.melrano.sdakit.storage.domain.MessageRepository
import ru.melrano.sdakit.storage.domain.MessageRepositoryImpl
import ru.melrano.sdakit.storage.domain.SuggestRepository
import ru.melrano.sdakit.storage.domain.SuggestRepositoryImpl

@Module
internal object StorageDatabaseModule {

    @[Provides ProjectScope]
    fun messageDatabase(
        @AppContext context: Context,
        loggerFactory: LoggerFactory,
        dependencies: StorageDependencies
    ): MessageDatabase = MessageDatabase.getInstance(context, loggerFactory, dependencies.getUserStorageConfig())
}

@Module
internal object AppChatIdMapperModule {

    @[Provides ProjectScope]
    fun appChatIdMapper(database: MessageDatabase): AppChatIdMapper = AppChatIdMapperImpl(database.getChatDao())
}

@Module
internal object MessageRepositoryModule {

    @[Provides ProjectScope]
    fun messageRepository(
        database: MessageDatabase,
        appChatIdMapper: AppChatIdMapper,
        messageFactory: MessageFactory
    ): MessageRepository = MessageRepositoryImpl(database.getMessageDao(), appChatIdMapper, messageFactory)
}

@Module
internal object SuggestRepositoryModule {

    @[Provides ProjectScope]
    fun suggestRepository(
        database: MessageDatabase,
        appChatIdMapper: AppChatIdMapper,
        suggestMessageFactory: SuggestMessageFactory
    ): SuggestRepository = SuggestRepositoryImpl(database.getSuggestionDao(), appChatIdMapper, suggestMessageFactory)
}

@Module
internal object GreetingsRepositoryModule {

    @[Provides ProjectScope]
    fun greetingsRepository(
        database: MessageDatabase,
        greetingsMessageFactory: GreetingsMessageFactory
    ): GreetingsRepository = GreetingsRepositoryImpl(database.getGreetingDao(), greetingsMessageFactory)
}

@Module
internal object DatabaseEraserModule {

    @[Provides ProjectScope]
    fun databaseEraser(database: MessageDatabase): DatabaseEraser = DatabaseEraserImpl(database.getAuxiliaryDao())
}
