/*
 * Holds a security token with its kind and request time; the factory functions leave the request
 * time undefined, and a token counts as empty if its kind is EMPTY or its text is empty.
 */
package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

@Keep
data class TokenValue(
    val type: TokenType,
    val rawToken: String,
    /**
     * -1 means the value is undefined
     */
    val requestTime: Long
) {

    /**
     * An ESA or ERIB token whose rawToken has no characters is also empty here.
     */
    fun isEmpty() = type == TokenType.EMPTY || rawToken.isEmpty()
    fun isNotEmpty() = isEmpty().not()

    enum class TokenType {
        EMPTY,
        ESA,
        ERIB
    }

    @Keep
    companion object {

        private const val UNDEFINED = -1L

        fun empty() = TokenValue(TokenType.EMPTY, "", UNDEFINED)
        fun esa(rawToken: String) = TokenValue(TokenType.ESA, rawToken, UNDEFINED)
        fun erib(rawToken: String) = TokenValue(TokenType.ERIB, rawToken, UNDEFINED)
    }
}
