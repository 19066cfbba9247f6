package ru.melrano.sdakit.core.utils

/**
 *
 * Cycle list, after a passage through the whole list, will return again to the beginning of the list.
 */
interface CycleList<T> : List<T> {
    /**
     * Returns a next item value, after the current item. If the current element is last in a list,
     * then a first item is returned.
     */
    fun nextValue(): T
}
