/*
 * Contract for fetching the current VPS token, requesting its invalidation, and observing
 * invalidation events.
 */
package ru.melrano.sdakit.vps.client.domain

import io.reactivex.Observable
import io.reactivex.Single
import ru.melrano.sdakit.core.utils.Option
import ru.melrano.sdakit.vps.client.data.VpsToken

interface VPSTokenWatcher {
    fun watchInvalidations(): Observable<*>
    /**
     * With no tokenType given, invalidation covers ALL token kinds.
     */
    fun invalidateToken(cause: TokenInvalidationCause, tokenType: TokenType = TokenType.ALL)
    fun getToken(): Single<Option<VpsToken>>

    enum class TokenInvalidationCause {
        EXPIRED,
        AUTHORIZATION_ERROR,
    }

    enum class TokenType {
        TOKEN,
        LEGACY_TOKEN,
        ALL,
    }
}
