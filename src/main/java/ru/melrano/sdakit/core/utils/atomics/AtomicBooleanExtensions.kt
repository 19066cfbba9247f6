package ru.melrano.sdakit.core.utils.atomics

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Атомарно обновляет значение этого [AtomicBoolean] с помощью функции [updater],
 * возвращает старое значение этого [AtomicBoolean].
 */
inline fun AtomicBoolean.getAndUpdateX(crossinline updater: (Boolean) -> Boolean): Boolean {
    var oldValue: Boolean
    do {
        // updater reruns whenever another thread changes the value first, so keep it side-effect
        // free.
        oldValue = get()
    } while (!compareAndSet(oldValue, updater(oldValue)))
    return oldValue
}
