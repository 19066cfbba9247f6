/*
 * Builds the storage objects from one SharedPreferences instance and one Json configuration. Each
 * call returns a new instance rather than a cached one. Because every instance reads and writes
 * the same preferences, a value saved through one is visible through another.
 */
package ru.selranex.dgismobile.gassdk.storage

import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import ru.selranex.dgismobile.gassdk.core.storage.GasOrderAmountStorage
import ru.selranex.dgismobile.gassdk.core.storage.UserProfileStorage
import ru.selranex.dgismobile.gassdk.storage.order.GasOrderAmountStorageImpl
import ru.selranex.dgismobile.gassdk.storage.personal.UserProfileStorageImpl

class StorageFactory(
    private val sharedPreferences: SharedPreferences,
    private val json: Json,
) {

    fun getGasOrderAmountStorage(): GasOrderAmountStorage = GasOrderAmountStorageImpl(
        sharedPreferences = sharedPreferences,
        json = json,
    )

    fun getUserProfileStorage(): UserProfileStorage = UserProfileStorageImpl(
        sharedPreferences = sharedPreferences,
        json = json,
    )

}
