/*
 * Holds a contact's optional client flag and avatar URL, with EMPTY defaults.
 */
package ru.melrano.sdakit.contacts.domain

data class ContactExtra(
    val isClient: Boolean?,
    val avatarUrl: String?
) {
    companion object {
        val EMPTY = ContactExtra(isClient = false, avatarUrl = "")
    }
}
