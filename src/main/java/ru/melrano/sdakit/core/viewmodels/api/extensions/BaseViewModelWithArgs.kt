package ru.melrano.sdakit.core.viewmodels.api.extensions

import androidx.lifecycle.ViewModel

/**
 * A view model that a [BaseViewModelFactory] builds from arguments of type [A].
 */
abstract class BaseViewModelWithArgs<A> : ViewModel()
