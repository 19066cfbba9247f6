package ru.melrano.sdakit.core.utils.atomics

import java.util.concurrent.atomic.AtomicInteger

/**
 * Атомарно обновляет значение этого [AtomicInteger] с помощью функции [updater],
 * возвращает старое значение этого [AtomicInteger].
 */
inline fun AtomicInteger.getAndUpdateX(crossinline updater: (Int) -> Int): Int {
    var oldValue: Int
    do {
        // Retried until no other thread changes the value between get and compareAndSet.
        oldValue = get()
    } while (!compareAndSet(oldValue, updater(oldValue)))
    return oldValue
}

/**
 * Атомарно обновляет значение этого [AtomicInteger] с помощью функции [updater],
 * возвращает новое значение этого [AtomicInteger].
 */
inline fun AtomicInteger.updateAndGetX(crossinline updater: (Int) -> Int): Int {
    var oldValue: Int
    var newValue: Int

    do {
        oldValue = get()
        // Kept from the attempt whose compareAndSet succeeded, so the result is the stored value.
        newValue = updater(oldValue)
    } while (!compareAndSet(oldValue, newValue))

    return newValue
}
