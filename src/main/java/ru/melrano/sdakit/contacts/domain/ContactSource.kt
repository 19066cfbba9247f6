package ru.melrano.sdakit.contacts.domain

import androidx.annotation.Keep

/**
 * An interface for interacting with a source of contacts data.
 */
@Keep
interface ContactSource {

    /**
     * Loads the contact list using the present source.
     *
     * @return The list of contacts.
     */
    fun load(refresh: Boolean): List<RawContact>
}
