package ru.melrano.sdakit.core.utils.collections

/**
 * Returns a list containing the results of applying the given [transform] function
 * to each element in the original collection.
 * [transform] will be called with an indicator of whether this element is the last.
 */
inline fun <T, R> Iterable<T>.mapLast(transform: (isLast: Boolean, value: T) -> R): List<R> {
    // Lists check the last index directly. Other iterables are read once, holding each element
    // back until the next one arrives.
    return when (this) {
        is List<T> -> mapIndexed { index, element ->
            transform(index == size - 1, element)
        }
        else -> {
            val result = mutableListOf<R>()
            var prevLastElement: T? = null // skip the first element
            forEach { element ->
                prevLastElement?.let { result.add(transform(false, it)) }
                prevLastElement = element
            }
            // The held element is the last one. An empty iterable holds nothing and gives an empty
            // list.
            prevLastElement?.let { result.add(transform(true, it)) }
            result
        }
    }
}

/**
 * Returns a list containing pairs of elements and markers of the end of this sequence.
 * For each element of the original sequence, a pair is built where the second value is
 * the initial element and the first indicates whether this element is the last one.
 * Note that for collections that don't implement [List] this is done in a streaming manner,
 * i.e. previous element is returned only when the next one is processed.
 */
fun <T> Iterable<T>.markLast(): List<Pair<Boolean, T>> {
    // Example: listOf(a, b) gives [(false, a), (true, b)]; an empty list gives an empty result.
    return when (this) {
        is List<T> -> mapIndexed { index, element ->
            (index == size - 1) to element
        }
        else -> {
            val result = mutableListOf<Pair<Boolean, T>>()
            var prevLastElement: T? = null // skip the first element
            forEach { element ->
                prevLastElement?.let { result.add(false to it) }
                prevLastElement = element
            }
            prevLastElement?.let { result.add(true to it) }
            result
        }
    }
}
