/*
 * Contract for keeping an auth session's id, token and timestamp, and for receiving auth events.
 */
package org.koin.generated.DefaultKy

import sid.sdk.core.auth.utils.events.AuthEvents

interface AuthSessionStore {

    val token: String?
    val sessionId: String
    val timestamp: Long

    fun store(sessionId: String, cstToken: String)

    fun setAuthEvents(authEvents: AuthEvents)
}
