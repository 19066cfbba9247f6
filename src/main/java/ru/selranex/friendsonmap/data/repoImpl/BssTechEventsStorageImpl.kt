package ru.selranex.friendsonmap.data.repoImpl

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.selranex.friendsonmap.domain.entity.BssTechEvent
import ru.selranex.friendsonmap.domain.repository.IBssTechEventsStorage
import java.util.UUID

/** Keeps the technical events as one JSON list in the given preferences, until they are sent. */
class BssTechEventsStorageImpl(private val prefs: SharedPreferences) : IBssTechEventsStorage {
    private val mutex = Mutex()
    private val gson = Gson()

    override suspend fun addEvent(id: UUID, event: BssTechEvent) = mutex.withLock {
        save(read().filter { it.id != id } + event)
    }

    override suspend fun getEvents(): List<BssTechEvent> = mutex.withLock { read() }

    override suspend fun removeEvent(id: UUID) = mutex.withLock {
        save(read().filter { it.id != id })
    }

    private fun read(): List<BssTechEvent> =
        prefs.getString(KEY, null)?.let {
            gson.fromJson<List<BssTechEvent>>(it, object : TypeToken<List<BssTechEvent>>() {}.type)
        } ?: emptyList()

    private fun save(events: List<BssTechEvent>) {
        prefs.edit().putString(KEY, gson.toJson(events)).apply()
    }

    companion object {
        private const val KEY = "BssTechEvents"
    }
}
