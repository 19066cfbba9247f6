package ru.melrano.sdakit.spotter.config.domain

/**
 * Gives the files of the spotter model for an activation mode; may throw IOException when they
 * cannot be had.
 */
interface SpotterConfigProvider {

    suspend fun loadConfig(mode: SpotterActivationMode): SpotterConfig
}
