package ru.melrano.sdakit.messages.di

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import ru.melrano.sdakit.core.viewmodels.api.core.AssistedViewModelFactory
import ru.melrano.sdakit.core.viewmodels.api.core.ViewModelsProvider

/**
 * The messages feature's view models by class; asking for one it doesn't make is an error.
 */
internal class MessagesViewModelsProvider(
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>,
    private val assisted: Map<Class<out ViewModel>, Provider<AssistedViewModelFactory<*, *>>>
) : ViewModelsProvider {

    override fun withoutArgs(clazz: Class<out ViewModel>): Provider<ViewModel> =
        viewModels[clazz] ?: throw IllegalArgumentException("No view model $clazz in messages")

    override fun withAssisted(clazz: Class<out ViewModel>): Provider<AssistedViewModelFactory<*, *>> =
        assisted[clazz] ?: throw IllegalArgumentException("No assisted view model $clazz in messages")
}
