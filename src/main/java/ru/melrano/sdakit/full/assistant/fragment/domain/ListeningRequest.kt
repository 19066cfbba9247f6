package ru.melrano.sdakit.full.assistant.fragment.domain

import androidx.annotation.Keep

/**
 * Data container for request listening
 *
 * @param source Source of request
 * @param firstSessionEnabled Whether the first session is enabled
 */
@Keep
public data class ListeningRequest(
    val source: String,
    val firstSessionEnabled: Boolean
)
