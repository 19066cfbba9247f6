/*
 * Marker Message subtype; its empty companion object can carry extension functions.
 */
package ru.melrano.sdakit.messages.domain.models

public interface AutoListeningMessage : Message {

    public companion object
}
