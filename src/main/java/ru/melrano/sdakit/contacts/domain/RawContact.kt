package ru.melrano.sdakit.contacts.domain

import androidx.annotation.Keep

/**
 * Represents one contact.
 *
 * @property phone The phone number of a contact.
 * @property name The name of a contact.
 * @property avatarUrl The URL of the photo of a contact.
 * @property isClient Whether the contact is a client.
 */
@Keep
data class RawContact(
    val phone: String,
    val name: String,
    val avatarUrl: String? = "",
    val isClient: Boolean? = false,
)
