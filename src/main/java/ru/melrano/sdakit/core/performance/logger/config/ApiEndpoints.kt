/*
 * Defines the server host and the URLs for sending event batches and metadata.
 */
package ru.melrano.sdakit.core.performance.logger.config

interface ApiEndpoints {
    val serverHost: String
    fun sendEventsBatchUrl(): String
    fun sendMetaDataUrl(): String
}
