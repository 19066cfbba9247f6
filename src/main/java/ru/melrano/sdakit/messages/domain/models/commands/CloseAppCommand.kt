/*
 * Marker Command subtype that declares no members of its own.
 */
package ru.melrano.sdakit.messages.domain.models.commands

public interface CloseAppCommand : Command
