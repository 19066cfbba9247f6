package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

/**
 * Configuration for the VPS client.
 *
 * @property serverUrl The URL of the VPS server.
 *
 * @property channel The channel.
 *
 * @property clientInfo Information about the client.
 *
 * @property streamingConfig Settings for streaming.
 *
 * @property forceOldNLP A flag indicating whether to force the use of the old NLP.
 *
 */
@Keep
data class VPSClientConfig(
    val serverUrl: String,
    val channel: String,
    val clientInfo: ClientInfo,
    val streamingConfig: StreamingConfig = StreamingConfig(),
    val forceOldNLP: Boolean = false
)
