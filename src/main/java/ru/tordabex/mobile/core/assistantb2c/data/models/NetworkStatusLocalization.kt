/*
 * Pairs two connection-state texts; both keys are required, since neither property is nullable or
 * has a default.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

@kotlinx.serialization.Serializable
data class NetworkStatusLocalization(
    @kotlinx.serialization.SerialName("WaitingForConnection")
    val waitingForConnection: TextLocalization,
    @kotlinx.serialization.SerialName("ConnectionLost")
    val connectionLost: TextLocalization
)
