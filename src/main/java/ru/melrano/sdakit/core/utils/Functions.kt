/*
 * Small generic helpers for walking lists by index and turning nullable values into strings.
 */
package ru.melrano.sdakit.core.utils

fun <T> List<T>.indexBasedFind(predicate: (T) -> Boolean): T? {
    // Loops over indices instead of an iterator and returns the first match or null.
    for (i in indices) {
        val item = get(i)
        if (predicate(item)) {
            return item
        }
    }
    return null
}

fun <T> List<T>.indexBasedForEach(action: (T) -> Unit) {
    for (i in indices) {
        action(get(i))
    }
}

@Deprecated("Нет смысла вызывать эту функцию для объекта типа String")
fun String.toStringOrEmpty() = this

fun Any?.toStringOrEmpty(): String {
    // A null receiver gives "" rather than "null".
    return this?.toString().orEmpty()
}

fun <T> T.getStrict(): T {
    return this
}
