/*
 * Exposes optional contact source and uploader slots, marked as override dependencies, that stay
 * null unless an implementation supplies them.
 */
package ru.melrano.sdakit.contacts.di

import androidx.annotation.Keep
import ru.melrano.sdakit.contacts.domain.ContactSource
import ru.melrano.sdakit.contacts.domain.ContactsUploader
import ru.melrano.sdakit.core.di.platform.OverrideDependency

@Keep
interface ContactsDependencies {

    @OverrideDependency
    val contactSource: ContactSource?
        get() = null

    @OverrideDependency
    val contactsUploader: ContactsUploader?
        get() = null
}
