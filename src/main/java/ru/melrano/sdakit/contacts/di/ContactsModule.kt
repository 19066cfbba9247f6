/*
 * Provides the contact source and the uploader, preferring an override when one is bound and
 * otherwise falling back to a default.
 */
package ru.melrano.sdakit.contacts.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.contacts.domain.AndroidContactSource
import ru.melrano.sdakit.contacts.domain.ContactSource
import ru.melrano.sdakit.contacts.domain.ContactsUploader
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

@Module
internal object ContactsModule {

    @Provides
    @ProjectScope
    fun androidContactSource(
        @OverrideDependency overrideContactSource: ContactSource?,
        @AppContext context: Context,
        loggerFactory: LoggerFactory
    ): ContactSource {
        // Extra logging stays off for the default source, so it never logs the loaded contact list
        // or a missing permission.
        val logExtraInfo = false
        return overrideContactSource ?: AndroidContactSource(context, loggerFactory, logExtraInfo)
    }

    @Provides
    @ProjectScope
    fun contactsUploader(
        @OverrideDependency overrideContactsUploader: ContactsUploader?
    ): ContactsUploader {
        // Without an override the uploader does nothing, so calls to uploadContacts have no
        // effect.
        return overrideContactsUploader ?: object : ContactsUploader {
            override fun uploadContacts() {
                // no contacts uploader by default
            }
        }
    }
}
