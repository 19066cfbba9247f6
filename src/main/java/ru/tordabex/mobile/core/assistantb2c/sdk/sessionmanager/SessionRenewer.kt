package ru.tordabex.mobile.core.assistantb2c.sdk.sessionmanager

/** Asked to renew the host's session when the assistant's backend refuses it. */
interface SessionRenewer {
    suspend fun tryRenewSession()
}
