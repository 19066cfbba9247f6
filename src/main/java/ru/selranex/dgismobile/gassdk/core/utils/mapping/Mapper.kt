/*
 * Converts items from one type to another, with lists mapped element by element in their original
 * order.
 */
package ru.selranex.dgismobile.gassdk.core.utils.mapping

interface Mapper<in From : Any, out To : Any> {

    fun map(item: From): To

    fun map(from: List<From>): List<To> = from.map { map(it) }
}
