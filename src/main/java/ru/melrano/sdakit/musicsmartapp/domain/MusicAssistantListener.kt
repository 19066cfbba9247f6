package ru.melrano.sdakit.musicsmartapp.domain

/**
 * Hears the assistant start and stop listening, so music can duck under the voice request.
 */
public interface MusicAssistantListener {
    public fun onListeningChanged(isListening: Boolean)
}
