package ru.melrano.sdakit.core.viewmodels.api.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Factory that hands out the view model of [provider].
 */
class ProxyFactory(private val provider: Provider<ViewModel>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
}
