/*
 * Holds a contact's local id, phone, name and extra; EMPTY uses zero and empty values.
 */
package ru.melrano.sdakit.contacts.domain

data class Contact(
    val localId: Int,
    val phone: String,
    val name: String,
    val extra: ContactExtra = ContactExtra.EMPTY
) {

    companion object {
        val EMPTY = Contact(0, "", "", ContactExtra.EMPTY)
    }
}
