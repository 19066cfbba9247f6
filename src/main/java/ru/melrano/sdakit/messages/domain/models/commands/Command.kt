/*
 * Marker Message subtype for commands; it adds no members beyond Message.
 */
package ru.melrano.sdakit.messages.domain.models.commands

import ru.melrano.sdakit.messages.domain.models.Message

public interface Command : Message
