/*
 * Bundles an Environment with the ApiEndpoints used to reach the server.
 */
package ru.melrano.sdakit.core.performance.logger.config

data class Config(
    val environment: Environment,
    val apiEndpoints: ApiEndpoints
)
