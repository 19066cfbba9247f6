/*
 * Declares what the messages module exposes to other code, all as read-only properties: message,
 * hint, suggest, greeting and command-response factories, JSON and activation-flag parsers, an
 * event watcher and dispatcher, adapter, fragment and view-holder factories, text fonts, and the
 * command events model with its publisher. MessagesComponent extends it through MessagesInnerApi,
 * and its create function returns the built graph typed as this interface, so Dagger supplies
 * every value.
 */
package ru.melrano.sdakit.messages.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.messages.domain.AppInfoMessageIdMapper
import ru.melrano.sdakit.messages.domain.TextFonts
import ru.melrano.sdakit.messages.domain.MessageEventDispatcher
import ru.melrano.sdakit.messages.domain.MessageEventWatcher
import ru.melrano.sdakit.messages.domain.interactors.AppActivationFlagParser
import ru.melrano.sdakit.messages.domain.interactors.AppInfoJsonParser
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.interactors.MessageKeyMapper
import ru.melrano.sdakit.messages.domain.interactors.RawJsonAppDataParser
import ru.melrano.sdakit.messages.domain.interactors.commands.CommandResponseFactory
import ru.melrano.sdakit.messages.domain.interactors.greeting.GreetingsMessageFactory
import ru.melrano.sdakit.messages.domain.interactors.hint.HintsMessageFactory
import ru.melrano.sdakit.messages.domain.interactors.suggest.SuggestMessageFactory
import ru.melrano.sdakit.messages.domain.models.commands.CommandEventsModel
import ru.melrano.sdakit.messages.domain.models.commands.CommandEventsModelPublisher
import ru.melrano.sdakit.messages.domain.models.external.ExternalCardAdditionalDataProvider
import ru.melrano.sdakit.messages.presentation.adapters.ContactsAdapterFactory
import ru.melrano.sdakit.messages.presentation.adapters.MessagesAdapterFactory
import ru.melrano.sdakit.messages.presentation.adapters.SuggestsAdapterFactory
import ru.melrano.sdakit.messages.presentation.launcher.EventProcessorFragmentFactory
import ru.melrano.sdakit.messages.presentation.viewholders.DialogMessageViewHolderFactory
import ru.melrano.sdakit.messages.presentation.viewholders.MessageTextAccessor

/**
 * Extends the platform Api type. Because create returns the component as this interface, callers
 * do not see the members that MessagesInnerApi adds.
 */
interface MessagesApi : Api {
    val appInfoToMessageIdMappingModel: AppInfoMessageIdMapper

    /**
     * Each member is a val, so callers cannot replace a provided object through this interface.
     * The interface does not fix whether repeated reads return the same instance.
     */
    val messageFactory: MessageFactory

    val messageEventWatcher: MessageEventWatcher

    val messageEventDispatcher: MessageEventDispatcher

    val messagesAdapterFactory: MessagesAdapterFactory

    val suggestsAdapterFactory: SuggestsAdapterFactory

    val eventProcessorFragmentFactory: EventProcessorFragmentFactory

    val appActivationFlagParser: AppActivationFlagParser

    val messageTextAccessor: MessageTextAccessor

    val externalCardAdditionalDataProvider: ExternalCardAdditionalDataProvider

    val textFonts: TextFonts

    val hintsMessageFactory: HintsMessageFactory

    val suggestMessageFactory: SuggestMessageFactory

    val appInfoJsonParser: AppInfoJsonParser

    val rawJsonAppDataParser: RawJsonAppDataParser

    val commandResponseFactory: CommandResponseFactory

    /**
     * The events model and its publisher are two members with distinct types, so a consumer reads
     * whichever one it needs.
     */
    val commandEventsModel: CommandEventsModel

    val commandEventsModelPublisher: CommandEventsModelPublisher

    val dialogMessageViewHolderFactory: DialogMessageViewHolderFactory

    val greetingMessageFactory: GreetingsMessageFactory

    val messageKeyMapper: MessageKeyMapper

    val contactsAdapterFactory: ContactsAdapterFactory
}
