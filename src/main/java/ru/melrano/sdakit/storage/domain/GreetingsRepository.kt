package ru.melrano.sdakit.storage.domain

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.interactors.greeting.GreetingsMessageFactory
import ru.melrano.sdakit.messages.domain.models.greeting.GreetingsMessage
import ru.melrano.sdakit.storage.data.dao.GreetingDao
import ru.melrano.sdakit.storage.data.entities.GreetingEntity

/**
 * The greetings last shown, kept for the next start.
 */
interface GreetingsRepository {

    fun save(greetings: GreetingsMessage)

    fun get(): GreetingsMessage?
}

internal class GreetingsRepositoryImpl(
    private val greetingDao: GreetingDao,
    private val greetingsMessageFactory: GreetingsMessageFactory
) : GreetingsRepository {

    override fun save(greetings: GreetingsMessage) {
        greetingDao.deleteAll()
        greetingDao.insert(GreetingEntity(content = greetings.json.toString(), timestamp = greetings.timestamp))
    }

    override fun get(): GreetingsMessage? {
        val stored = greetingDao.getLast() ?: return null
        return greetingsMessageFactory.from(JSONObject(stored.content)).withTimestamp(stored.timestamp)
    }
}
