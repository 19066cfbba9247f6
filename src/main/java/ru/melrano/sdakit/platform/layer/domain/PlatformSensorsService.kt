package ru.melrano.sdakit.platform.layer.domain

/**
 * The device sensors the platform layer reports to the voice server. Nothing in the kit reads it beyond the platform layer's api.
 */
interface PlatformSensorsService
