/*
 * A readable, writable stored UUID, also observable as a StateFlow.
 */
package ru.melrano.sdakit.core.config.domain

import kotlinx.coroutines.flow.StateFlow

public interface UUIDStorage {
    public var storedUUID: String?
    public fun uuidFlow(): StateFlow<String?>
}
