package ru.melrano.sdakit.audio.domain.recorder

/**
 * Thread manager used by speech to text audio recorder, used to improve recorder thread priority.
 */
interface AudioThreadManager {

    /**
     * Called when recording process started in special thread. Can be used to configure thread
     * priority.
     */
    fun configureSpeechToTextThread()
}
