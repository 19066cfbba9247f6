/*
 * Gives, for a view model class, a provider of ready instances or a provider of assisted factories
 * that need arguments.
 */
package ru.melrano.sdakit.core.viewmodels.api.core

import androidx.lifecycle.ViewModel
import javax.inject.Provider

public interface ViewModelsProvider {
    public fun withoutArgs(clazz: Class<out ViewModel>): Provider<ViewModel>

    public fun withAssisted(clazz: Class<out ViewModel>): Provider<AssistedViewModelFactory<*, *>>
}
