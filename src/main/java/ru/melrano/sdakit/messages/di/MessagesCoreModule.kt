package ru.melrano.sdakit.messages.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.viewmodels.api.core.ViewModelsProvider
import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactory
import ru.melrano.sdakit.messages.domain.HostFontProvider
import ru.melrano.sdakit.messages.domain.MessageEventsModelImpl
import ru.melrano.sdakit.messages.domain.TextFonts
import ru.melrano.sdakit.messages.domain.TextFontsImpl
import ru.melrano.sdakit.messages.domain.interactors.AppActivationFlagParser
import ru.melrano.sdakit.messages.domain.interactors.AppActivationFlagParserImpl
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.interactors.MessageFactoryImpl
import ru.melrano.sdakit.messages.domain.interactors.MessageKeyMapper
import ru.melrano.sdakit.messages.domain.interactors.MessageKeyMapperImpl
import ru.melrano.sdakit.messages.domain.interactors.cards.RawCardFactory
import ru.melrano.sdakit.messages.domain.interactors.cards.RawCardFactoryImpl
import ru.melrano.sdakit.messages.domain.interactors.commands.CommandResponseFactory
import ru.melrano.sdakit.messages.domain.interactors.commands.CommandResponseFactoryImpl
import ru.melrano.sdakit.messages.domain.interactors.greeting.GreetingsMessageFactory
import ru.melrano.sdakit.messages.domain.interactors.greeting.GreetingsMessageFactoryImpl
import ru.melrano.sdakit.messages.domain.interactors.hint.HintsMessageFactory
import ru.melrano.sdakit.messages.domain.interactors.hint.HintsMessageFactoryImpl
import ru.melrano.sdakit.messages.domain.interactors.suggest.SuggestMessageFactory
import ru.melrano.sdakit.messages.domain.interactors.suggest.SuggestMessageFactoryImpl
import ru.melrano.sdakit.messages.domain.models.cards.ExternalCardModel
import ru.melrano.sdakit.messages.domain.models.commands.CommandEventsModelImpl

/**
 * The message model: reading the server's answers, the events and commands they carry.
 */
@Module
internal object MessagesCoreModule {

    /**
     * The kit has no card parsers of its own in this build; each card type the host renders is
     * read as an [ExternalCardModel] for its renderer.
     */
    @Provides
    @ProjectScope
    fun rawCardFactory(
        externalCardRendererFactories: Map<String, ExternalCardRendererFactory>,
        loggerFactory: LoggerFactory
    ): RawCardFactory = RawCardFactoryImpl(
        emptyMap(),
        externalCardRendererFactories.keys.map { type ->
            type to CardParser { card, _ -> ExternalCardModel(type, card) }
        }.toSet(),
        loggerFactory
    )

    @Provides
    @ProjectScope
    fun messageFactory(rawCardFactory: RawCardFactory): MessageFactory = MessageFactoryImpl(rawCardFactory)

    @Provides
    @ProjectScope
    fun messageEventsModel(): MessageEventsModelImpl = MessageEventsModelImpl()

    @Provides
    @ProjectScope
    fun commandEventsModel(): CommandEventsModelImpl = CommandEventsModelImpl()

    @Provides
    @ProjectScope
    fun appActivationFlagParser(): AppActivationFlagParser = AppActivationFlagParserImpl()

    @Provides
    @ProjectScope
    fun hintsMessageFactory(): HintsMessageFactory = HintsMessageFactoryImpl()

    @Provides
    @ProjectScope
    fun suggestMessageFactory(): SuggestMessageFactory = SuggestMessageFactoryImpl()

    @Provides
    @ProjectScope
    fun greetingsMessageFactory(): GreetingsMessageFactory = GreetingsMessageFactoryImpl()

    @Provides
    @ProjectScope
    fun commandResponseFactory(): CommandResponseFactory = CommandResponseFactoryImpl()

    @Provides
    @ProjectScope
    fun messageKeyMapper(): MessageKeyMapper = MessageKeyMapperImpl()

    @Provides
    @ProjectScope
    fun textFonts(messagesDependencies: MessagesDependencies): TextFonts =
        TextFontsImpl(messagesDependencies.hostFontProvider ?: HostFontProvider.empty())

    /**
     * The messages feature has no view models of its own in this build.
     */
    @Provides
    @ProjectScope
    fun viewModelsProvider(): ViewModelsProvider = MessagesViewModelsProvider(emptyMap(), emptyMap())
}
