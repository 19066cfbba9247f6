package ru.melrano.sdakit.dialog.domain.config

import androidx.annotation.Keep

/**
 * Data class, so equality and copies go by blockId alone.
 */
@Keep
data class ClientNodeConfiguration(
    /** BlockID of the client node, can be used for contexts binding */
    val blockId: String
)
