package ru.melrano.sdakit.messages.domain

/**
 * A value together with the app it is meant for.
 */
data class MessageEnvelope<T>(val appInfo: AppInfo?, val message: T)
