package ru.melrano.sdakit.core.viewmodels.api.core

import androidx.lifecycle.ViewModel

/**
 * Creates view models that need arguments for an instance creation.
 */
public interface AssistedViewModelFactory<A, VM> where VM : ViewModel, VM : AssistedViewModel<in A> {
    /**
     * Called only when the store has no VM instance yet, so later args never reach an existing
     * one.
     */
    public fun create(args: A): VM
}
