/*
 * Holds user storage settings; userId stays null when no value is given.
 */
package ru.melrano.sdakit.storage.config

data class UserStorageConfig(
    val userId: String? = null,
)
