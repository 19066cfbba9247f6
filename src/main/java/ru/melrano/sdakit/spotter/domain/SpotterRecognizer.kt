package ru.melrano.sdakit.spotter.domain

import kotlinx.coroutines.flow.Flow

/**
 * Listens to the microphone and passes the audio to the spotter while started; reports each
 * activation the spotter hears.
 */
interface SpotterRecognizer {

    fun start()

    fun stop()

    fun observeActivations(): Flow<SpotterActivationEvent>
}
