package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

/**
 * Configuration for streaming.
 */
@Keep
data class StreamingConfig(
    val dubbingEnabled: Boolean = true,

    val echo: Boolean = false,

    val ttsEngine: String = "",

    val authConnector: String = ""
)
