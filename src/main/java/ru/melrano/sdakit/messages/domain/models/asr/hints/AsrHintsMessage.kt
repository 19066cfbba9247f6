/*
 * Message subtype exposing hints as a single String value.
 */
package ru.melrano.sdakit.messages.domain.models.asr.hints

import ru.melrano.sdakit.messages.domain.models.Message

public interface AsrHintsMessage : Message {

    public val hints: String
}
