package ru.melrano.sdakit.platform.layer.domain

/**
 * The network state the platform layer reports to the voice server. Nothing in the kit reads it beyond the platform layer's api.
 */
interface PlatformNetworkService
