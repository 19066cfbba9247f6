/*
 * Declares the contact cache contract. The Single-returning request methods may load contacts
 * before they answer. The plain lookups by id, formatted phone or phone hash read only what is
 * already loaded. start and stop are lifecycle calls.
 */
package ru.melrano.sdakit.contacts.domain

import io.reactivex.Single

interface ContactsModel {

    fun requestContacts(reloadAction: ReloadAction): Single<List<Contact>>

    /**
     * Возвращает список контактов, сохраненных в кэш
     */
    fun requestCachedContacts(): Single<List<Contact>>

    fun requestPhoneExists(phone: String, forceReload: Boolean): Single<Boolean>

    fun requestPhone(id: Int, forceReload: Boolean): Single<String>

    /**
     * Ищет по номеру телефона и имени контакта
     */
    fun requestContactsByPhoneOrName(
        query: String,
        forceReload: Boolean = false
    ): Single<List<Contact>>

    /**
     * The resulting map keys each matched hash to its contact, and hashes with no match are left
     * out.
     */
    fun requestContactsByPhoneHashes(
        hashes: List<String>,
        forceReload: Boolean
    ): Single<Map<String, Contact>>

    /**
     * Returns null when no loaded contact has this id.
     */
    fun get(id: Int): Contact?

    fun contactByPhoneWithFormatting(phone: String): Contact?

    fun contactByPhoneHash(hash: String): Contact?

    fun contactByIdOrPhoneHash(id: Int, hash: String): Contact?

    fun start()

    fun stop()
}
