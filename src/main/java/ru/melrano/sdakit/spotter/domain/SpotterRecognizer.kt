package ru.melrano.sdakit.spotter.domain

/**
 * Listens to the microphone and passes the audio to the spotter while started.
 */
interface SpotterRecognizer {

    fun start()

    fun stop()
}
