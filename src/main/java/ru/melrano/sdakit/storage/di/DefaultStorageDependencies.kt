package ru.melrano.sdakit.storage.di

import ru.melrano.sdakit.storage.config.UserStorageConfig

/**
 * One store for everyone: no user id, so the history is not split per user.
 */
internal class DefaultStorageDependencies : StorageDependencies {
    override fun getUserStorageConfig(): UserStorageConfig = UserStorageConfig()
}
