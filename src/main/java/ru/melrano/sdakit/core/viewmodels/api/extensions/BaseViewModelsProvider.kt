/*
 * Implements ViewModelsProvider by looking up the requested class in one of two maps passed to the
 * constructor. The assisted map defaults to empty, so a subclass that only serves view models
 * without arguments can leave it out.
 */
package ru.melrano.sdakit.core.viewmodels.api.extensions

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import ru.melrano.sdakit.core.viewmodels.api.core.AssistedViewModelFactory
import ru.melrano.sdakit.core.viewmodels.api.core.ViewModelsProvider

public abstract class BaseViewModelsProvider(
    private val withoutArgs: Map<Class<out ViewModel>, Provider<ViewModel>>,
    private val withAssisted: Map<Class<out ViewModel>, Provider<AssistedViewModelFactory<*, *>>> = emptyMap()
) : ViewModelsProvider {

    override fun withAssisted(clazz: Class<out ViewModel>): Provider<AssistedViewModelFactory<*, *>> {
        // A class missing from the map fails at once with IllegalStateException naming the class,
        // instead of returning null.
        return checkNotNull(withAssisted[clazz], {
            "There is no AssistedViewModelFactory provider for ${clazz.simpleName}"
        })
    }

    override fun withoutArgs(clazz: Class<out ViewModel>): Provider<ViewModel> =
            checkNotNull(withoutArgs[clazz], {
                "There is no ViewModel provider for ${clazz.simpleName}"
            })
}
