package ru.melrano.sdakit.storage.domain

import ru.melrano.sdakit.storage.data.dao.AuxiliaryDao

/**
 * Erases the whole store: chats with their messages and suggestions, and the greetings.
 */
interface DatabaseEraser {

    fun erase()
}

internal class DatabaseEraserImpl(private val auxiliaryDao: AuxiliaryDao) : DatabaseEraser {

    override fun erase() {
        auxiliaryDao.deleteChats()
        auxiliaryDao.deleteGreetings()
    }
}
