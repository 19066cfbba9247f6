/*
 * Message subtype that additionally exposes its payload as a String.
 */
package ru.melrano.sdakit.messages.domain.models

public interface SmartAppData : Message {

    public val payload: String
}
