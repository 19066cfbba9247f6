/*
 * Returns the UUID held in the given storage, creating and storing a new random one whenever none
 * is stored.
 */
package ru.melrano.sdakit.core.config.domain

import java.util.UUID

public class UUIDProviderImpl(private val storage: UUIDStorage) : UUIDProvider {
    override val uuid: String
        get() {
            // On a missing value, refresh both saves the new UUID and returns it, so later reads
            // find it stored.
            return storage.storedUUID ?: this.refresh()
        }

    override fun refresh(): String {
        val uuid = UUID.randomUUID().toString()
        storage.storedUUID = uuid
        return uuid
    }
}
