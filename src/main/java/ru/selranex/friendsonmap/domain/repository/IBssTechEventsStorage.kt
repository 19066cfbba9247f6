package ru.selranex.friendsonmap.domain.repository

import ru.selranex.friendsonmap.domain.entity.BssTechEvent
import java.util.UUID

/** Keeps technical events by id until they are sent. */
interface IBssTechEventsStorage {
    enum class EventType {
        AuthService,
    }

    suspend fun addEvent(id: UUID, event: BssTechEvent)

    suspend fun getEvents(): List<BssTechEvent>

    suspend fun removeEvent(id: UUID)
}
