/*
 * Observes a LiveData for exactly one delivered value, after which the observer unregisters
 * itself.
 */
package ru.melrano.sdakit.core.utils.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * observeForever delivers an already-set value at once, so the callback may fire during this call.
 * The returned observer lets the caller remove it before any value arrives.
 */
public fun <T> LiveData<T>.observeOnce(observer: (T) -> Unit): Observer<T> =
    object : Observer<T> {
        override fun onChanged(value: T) {
            observer(value)
            removeObserver(this)
        }
    }.also { observeForever(it) }

/**
 * If the owner is destroyed first, LiveData drops the observer without calling it.
 */
public fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer(value)
            removeObserver(this)
        }
    })
}
