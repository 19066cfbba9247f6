/*
 * Declares a message contract exposing a SuggestModel, plus a method returning a GreetingsMessage
 * for a supplied timestamp.
 */
package ru.melrano.sdakit.messages.domain.models.greeting

import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel

interface GreetingsMessage : Message {

    val suggest: SuggestModel

    fun withTimestamp(timestamp: Long): GreetingsMessage
}
