package ru.melrano.sdakit.vps.client.data

import ru.melrano.sdakit.vps.config.TokenValue

/**
 * The tokens a VPS request carries: the main one and, in the ESA-and-ERIB mode, the legacy one.
 */
data class VpsToken(
    val token: TokenValue,
    val legacyToken: TokenValue = TokenValue.empty()
)
