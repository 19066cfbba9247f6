package ru.melrano.sdakit.contacts.domain

/**
 * Sends the device's contacts to the server when it asks for them.
 */
interface ContactsUploader {
    fun uploadContacts()
}
