/*
 * Forwards every source value into a LiveEvent, giving one-shot delivery per observer.
 */
package ru.melrano.sdakit.core.utils.lifecycle

import androidx.lifecycle.LiveData

public fun <T> LiveData<T>.toSingleEvent(): LiveData<T> = LiveEvent<T>().apply {
    addSource(this@toSingleEvent) { value = it }
}
