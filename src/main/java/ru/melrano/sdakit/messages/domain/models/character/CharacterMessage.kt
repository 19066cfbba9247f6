/*
 * Message subtype exposing a character value as a String.
 */
package ru.melrano.sdakit.messages.domain.models.character

import ru.melrano.sdakit.messages.domain.models.Message

public interface CharacterMessage : Message {

    public val character: String
}
