/*
 * Keeps the latest value in a state flow seeded with init; send replaces it and collectors read it
 * through the read-only state.
 */
package ru.selranex.dgismobile.gassdk.core.utils.coroutines

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Готовая для хранения и диспатча значений реализация [StateDispatcher]
 */
abstract class StateDispatcherImpl<T>(init: T): StateDispatcher<T> {

    private val _sharedFlow = MutableStateFlow(init)

    override val state: StateFlow<T> = _sharedFlow

    override fun send(value: T) {
        // tryEmit on a MutableStateFlow never fails, and an equal value triggers no new emission.
        _sharedFlow.tryEmit(value)
    }

}
