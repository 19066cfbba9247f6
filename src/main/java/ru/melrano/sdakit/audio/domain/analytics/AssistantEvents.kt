/*
 * Logs an audio-player stuttering event through the shared Analytics instance.
 */
package ru.melrano.sdakit.audio.domain.analytics

import ru.melrano.sdakit.core.analytics.domain.Analytics

fun Analytics.onAssistantAudioPlayerStuttering() {
    logEvent("lack_of_audio_packets_to_play")
}
