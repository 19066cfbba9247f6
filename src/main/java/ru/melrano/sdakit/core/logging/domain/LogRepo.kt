/*
 * Defines a log store with non-suspending add and clear and a suspending read filtered by
 * category.
 */
package ru.melrano.sdakit.core.logging.domain

/**
 * Хранилище логов
 */
public interface LogRepo {

    public fun add(category: LogCategory, tag: String, message: String)

    public fun clear()

    public suspend fun get(categories: List<LogCategory>): List<LogLine>
}
