package ru.melrano.sdakit.spotter.domain

/**
 * Creates the spotter model that listens for the wake word.
 */
interface SpotterModelFactory {

    fun create(): Spotter
}
