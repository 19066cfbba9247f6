package ru.melrano.sdakit.contacts.di

import ru.melrano.sdakit.contacts.domain.ContactsModel
import ru.melrano.sdakit.contacts.domain.ContactsUploader
import ru.melrano.sdakit.core.di.platform.Api

interface ContactsApi : Api {

    val contactsModel: ContactsModel

    val contactsUploader: ContactsUploader
}
