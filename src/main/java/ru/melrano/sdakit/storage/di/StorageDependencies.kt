package ru.melrano.sdakit.storage.di

import ru.melrano.sdakit.storage.config.UserStorageConfig

/**
 * [StorageDependencies] describes all required dependencies to create a [StorageApi] instance.
 */
interface StorageDependencies {
    /**
     * MessageDatabase.getInstance takes a UserStorageConfig whose userId names the database file.
     */
    fun getUserStorageConfig(): UserStorageConfig

    companion object {
        /**
         * Returns a [StorageDependencies] instance filled with default values.
         */
        fun defaultConfig(): StorageDependencies = DefaultStorageDependencies()
    }
}
