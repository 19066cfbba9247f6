/*
 * Declares a command contract that adds a list of hash strings to Command.
 */
package ru.melrano.sdakit.messages.domain.models.commands.requests.p2p

import ru.melrano.sdakit.messages.domain.models.commands.Command

/**
 * P2P
 * */
interface RequestHashesCommand : Command {

    val hashes: List<String>
}
