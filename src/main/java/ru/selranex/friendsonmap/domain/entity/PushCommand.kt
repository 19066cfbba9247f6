package ru.selranex.friendsonmap.domain.entity

/**
 * Wraps a Command with timestamp, frequency and push id; radius defaults to 0.
 */
data class PushCommand(
    val ts: Long,
    val cmd: Command,
    val frequency: Long,
    val pushId: String,
    val radius: Int = 0
)
