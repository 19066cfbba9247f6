/*
 * Declares a command contract that adds a single Long value, timestamp3.
 */
package ru.melrano.sdakit.messages.domain.models.commands.requests.p2p

import ru.melrano.sdakit.messages.domain.models.commands.Command

interface RequestContactsCommand : Command {

    val timestamp3: Long
}
