/*
 * Sealed base that pairs a token string with an integer code.
 */
package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

@Keep
sealed class BrokerageTokenResponse(
    open val token: String,
    open val code: Int
)
