package ru.melrano.sdakit.platform.layer.domain

/**
 * Ids of the messages whose answers the user canceled. Nothing in the kit reads it beyond the platform layer's api.
 */
interface CanceledMessageIdHolder
