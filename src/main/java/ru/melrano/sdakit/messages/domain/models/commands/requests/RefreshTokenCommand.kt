package ru.melrano.sdakit.messages.domain.models.commands.requests

import ru.melrano.sdakit.messages.domain.models.commands.Command

/**
 * Command with the request to refresh a token.
 */
interface RefreshTokenCommand : Command {

    /**
     * Provider of the token to refresh.
     */
    val tokenProvider: TokenProvider

    /**
     * Token providers.
     */
    enum class TokenProvider {
        /**
         * Declaration order sets each provider's ordinal, so reordering changes those values.
         */
        ERIB,
        ESA
    }

}
