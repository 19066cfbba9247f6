/*
 * Declares a routing contract: outgoing data, text and app messages, a context update and a start
 * call go in, while hints, suggests, message and string ids and extra messages come back as RxJava
 * streams.
 */
package ru.melrano.sdakit.smartapps.domain

import io.reactivex.Maybe
import io.reactivex.Observable
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.messages.domain.MessageEnvelope
import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.messages.domain.models.hint.HintsMessage
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessage
import ru.melrano.sdakit.platform.layer.domain.LayerContext

interface SmartAppMessageRouter {

    /**
     * The result is a Maybe, so a caller gets at most one Long and may see completion with no
     * value.
     */
    fun sendMessage(message: MessageData): Maybe<Long>

    fun observeHints(): Observable<HintsMessage>

    fun sendText(text: String)

    fun updateContext(context: MessageEnvelope<LayerContext>)

    /**
     * Callers that omit isForeground pass true.
     */
    fun start(context: LayerContext, isForeground: Boolean = true)

    fun sendAppMessage(message: AppMessage)

    fun observeSuggests(): Observable<MessageEnvelope<SuggestMessage>>

    fun observeMessageIds(): Observable<Id<Message>>

    fun observeStringIds(): Observable<Id<String>>

    /**
     * Returns a List at call time, whereas observeExtraMessages delivers the same envelope type as
     * a stream.
     */
    fun getExtraMessages(): List<MessageEnvelope<MessageWithExtra>>

    fun observeExtraMessages(): Observable<MessageEnvelope<MessageWithExtra>>

}
