package ru.melrano.sdakit.platform.layer.domain

import androidx.annotation.Keep

/**
 * Represents an auto-listening event in the platform layer domain.
 * This sealed class hierarchy defines the possible events that can occur during auto-listening mode.
 *
 * This class is marked with @Keep to prevent it from being removed by code optimization.
 */
@Keep
sealed class AutoListeningEvent(val messageId: Long) {

    /**
     * Represents a voice-specific auto-listening event.
     * This subclass is used when the auto-listening mode is for voice interactions.
     *
     * @param messageId The ID of the message associated with this event.
     * This class is marked with @Keep to prevent it from being removed by code optimization.
     */
    @Keep
    class VoiceEvent(messageId: Long) : AutoListeningEvent(messageId)

    /**
     * Represents a music-specific auto-listening event.
     * This subclass is used when the auto-listening mode is for music interactions.
     *
     * @param messageId The ID of the message associated with this event.
     * This class is marked with @Keep to prevent it from being removed by code optimization.
     */
    @Keep
    class MusicEvent(messageId: Long) : AutoListeningEvent(messageId)

    /**
     * Retrieves the [AutoListeningMode] corresponding to the type of this event.
     *
     * @return The [AutoListeningMode] that represents the current auto-listening mode.
     *         This will be [Voice] for [VoiceEvent] or [Music] for [MusicEvent].
     */
    fun getMode(): AutoListeningMode = when (this) {
        is VoiceEvent -> AutoListeningMode.Voice
        is MusicEvent -> AutoListeningMode.Music
    }
}
