/*
 * Exposes a MutableSharedFlow with no replay or buffer. emit suspends until every subscriber takes
 * the value, and the value is lost when there are no subscribers.
 */
package ru.selranex.dgismobile.gassdk.core.utils.coroutines

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

abstract class SharedDispatcher<T>() {

    private val _flow = MutableSharedFlow<T>()

    suspend fun emit(value: T) = _flow.emit(value)

    val flow: SharedFlow<T> get() = _flow
}
