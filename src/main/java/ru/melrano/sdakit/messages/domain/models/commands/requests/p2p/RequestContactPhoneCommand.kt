/*
 * Declares a command contract that adds a Long timestamp2 and an Int id.
 */
package ru.melrano.sdakit.messages.domain.models.commands.requests.p2p

import ru.melrano.sdakit.messages.domain.models.commands.Command

interface RequestContactPhoneCommand : Command {

    val timestamp2: Long

    val id: Int
}
