/*
 * Maps ContactsModel to ContactsModelImpl; because the binding has ProjectScope, one
 * implementation instance serves every request within a single contacts component.
 */
package ru.melrano.sdakit.contacts.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.contacts.domain.ContactsModel
import ru.melrano.sdakit.contacts.domain.ContactsModelImpl
import ru.melrano.sdakit.core.di.scopes.ProjectScope

/**
 * Provides bindings of interfaces to their implementations.
 */
@Module
internal interface ContactsBindingsModule {

    @Binds
    @ProjectScope
    fun contactsModel(impl: ContactsModelImpl): ContactsModel

}
