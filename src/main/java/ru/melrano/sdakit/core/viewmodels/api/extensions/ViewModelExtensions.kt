/*
 * Gets view models for a ViewModelStoreOwner through ViewModelProvider, so an instance is kept in
 * the owner's store and reused on later calls. Both functions are inline with a reified VM so the
 * class key comes from the type itself.
 */
package ru.melrano.sdakit.core.viewmodels.api.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ru.melrano.sdakit.core.viewmodels.api.core.AssistedViewModel
import ru.melrano.sdakit.core.viewmodels.api.core.AssistedViewModelFactory
import ru.melrano.sdakit.core.viewmodels.api.core.ViewModelsProvider

public inline fun <reified VM : ViewModel> ViewModelStoreOwner.viewModels(
    viewModelsProvider: ViewModelsProvider
): VM {
    // The provider lookup runs on every call, so an unregistered class throws even when the store
    // already holds an instance.
    val proxyFactory = ProxyFactory(viewModelsProvider.withoutArgs(VM::class.java))
    return ViewModelProvider(this, proxyFactory).get(VM::class.java)
}

public inline fun <A, reified VM> ViewModelStoreOwner.viewModelsAssisted(
    viewModelsProvider: ViewModelsProvider,
    noinline argsProvider: () -> A
): VM where VM : ViewModel, VM : AssistedViewModel<in A> {
    val proxyFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This runs only when ViewModelProvider finds no stored instance, so argsProvider is
            // called once per new view model and a stored one keeps its first arguments.
            val factory = viewModelsProvider.withAssisted(VM::class.java).get() as AssistedViewModelFactory<A, VM>
            val viewModel = factory.create(argsProvider())
            return viewModel as T
        }
    }
    return ViewModelProvider(this, proxyFactory).get(VM::class.java)
}
