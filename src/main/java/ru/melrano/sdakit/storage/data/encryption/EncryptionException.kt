/*
 * Signals encryption failures. It extends Throwable, so catch (Exception) misses it.
 */
package ru.melrano.sdakit.storage.data.encryption

class EncryptionException(message: String, cause: Throwable? = null) : Throwable(message, cause)
