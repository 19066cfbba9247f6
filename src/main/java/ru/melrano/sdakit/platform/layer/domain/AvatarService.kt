package ru.melrano.sdakit.platform.layer.domain

/**
 * The assistant's avatar as the platform layer shows it. Nothing in the kit reads it beyond the platform layer's api.
 */
interface AvatarService
