package ru.selranex.friendsonmap.domain.entity

import ru.selranex.friendsonmap.domain.repository.IBssTechEventsStorage
import java.util.UUID

/** A technical event kept until it is sent to the statistics backend. */
data class BssTechEvent(
    val id: UUID,
    val type: IBssTechEventsStorage.EventType,
    val name: String,
    val errorCode: Int,
    val timestamp: Long = System.currentTimeMillis(),
)
