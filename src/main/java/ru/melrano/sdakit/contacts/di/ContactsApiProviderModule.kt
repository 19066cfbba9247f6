/*
 * Registers a provider for ContactsApi in a Dagger map keyed by ApiKey; the component is built
 * only when the provider is invoked.
 */
package ru.melrano.sdakit.contacts.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
internal object ContactsApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(ContactsApi::class)
    fun contactsApi(dependencies: ContactsDependencies): ApiProvider {
        return ApiProvider { ContactsComponent.create(dependencies) }
    }

}
