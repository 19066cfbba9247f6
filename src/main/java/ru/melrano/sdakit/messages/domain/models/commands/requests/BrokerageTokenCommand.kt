package ru.melrano.sdakit.messages.domain.models.commands.requests

import ru.melrano.sdakit.messages.domain.models.commands.Command

/**
 * Command with the request for a brokerage token.
 */
interface BrokerageTokenCommand : Command
