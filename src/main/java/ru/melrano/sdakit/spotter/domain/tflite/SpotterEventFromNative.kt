/*
 * Carries one spotter event as plain values: a type code, the hotword, its length and a score.
 */
package ru.melrano.sdakit.spotter.domain.tflite

data class SpotterEventFromNative(
    val eventType: Int,
    val hotword: String,
    val hotwordLength: Int,
    val score: Float
)
