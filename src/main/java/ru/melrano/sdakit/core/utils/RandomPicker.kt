package ru.melrano.sdakit.core.utils

import java.util.Collections

/**
 * Предоставляет случайные элементы из переданной коллекции.
 * Перемешивает исходный массив коллекции
 * После получения всех элементов переносит указатель в начало массива
 */
class RandomPicker<T>(
    items: Array<T>,
    private val shuffle: (items: MutableList<T>) -> Unit = { items -> Collections.shuffle(items) }
) {
    private val items: MutableList<T>
    private var nextIndex = 0

    init {
        this.items = ArrayList(items.asList())
        shuffle(this.items)
    }

    /**
     * Получить следующий элемент массива
     */
    fun getNext(): T {
        // An empty source array makes this throw, since index 0 does not exist.
        val item = items[nextIndex]

        nextIndex++
        if (nextIndex == items.size) {
            nextIndex = 0
            shuffle(items)
        }

        return item
    }
}
