/*
 * Declares a single method that yields an AudioRecorder.
 */
package ru.melrano.sdakit.audio.domain.recorder

interface AudioRecorderFactory {

    fun create(): AudioRecorder
}
