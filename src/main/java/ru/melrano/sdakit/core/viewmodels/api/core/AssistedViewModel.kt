package ru.melrano.sdakit.core.viewmodels.api.core

/**
 * A view model built by an [AssistedViewModelFactory] from arguments of type [A].
 */
public interface AssistedViewModel<A>
