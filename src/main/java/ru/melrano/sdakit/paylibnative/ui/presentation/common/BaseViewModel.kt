package ru.melrano.sdakit.paylibnative.ui.presentation.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A screen's view model: one state, changed by reducers, and flows collected while the view model
 * lives.
 */
internal abstract class BaseViewModel<S> : ViewModel() {

    private val mutableState: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    val state: StateFlow<S> get() = mutableState

    protected abstract fun createInitialState(): S

    protected fun reduceState(reducer: S.() -> S) {
        mutableState.value = mutableState.value.reducer()
    }

    protected fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
        viewModelScope.launch {
            flow.collect { action(it) }
        }
    }
}
