/*
 * Holds a random UUID string as the client session id, made at construction and replaced on each
 * refresh; reads and replacements synchronize on one lock.
 */
package ru.melrano.sdakit.core.config.domain

import java.util.UUID

import javax.inject.Inject

public class SessionIdProviderImpl @Inject constructor(
) : SessionIdProvider {

    private val lock = Object()

    private var cachedSessionId: String = UUID.randomUUID().toString()

    override val clientSessionId: String
        get() = synchronized(lock) {
            cachedSessionId
        }

    override fun refresh() {
        synchronized(lock) {
            cachedSessionId = UUID.randomUUID().toString()
        }
    }
}
