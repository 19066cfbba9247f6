/*
 * Holds a current value in a MutableStateFlow. emit and tryEmit never suspend or fail, and setting
 * a value equal to the current one does not notify collectors.
 */
package ru.selranex.dgismobile.gassdk.core.utils.coroutines

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class StateDispatcher<T>(initial: T) {

    private val _flow = MutableStateFlow(initial)

    suspend fun emit(value: T) = _flow.emit(value)

    fun tryEmit(value: T) {
        _flow.tryEmit(value)
    }

    val flow: StateFlow<T> get() = _flow

    val value: T get() = _flow.value
}
