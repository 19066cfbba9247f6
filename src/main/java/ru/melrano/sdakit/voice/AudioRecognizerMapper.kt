/*
 * Turns speech and music recognition results into T values passed to consumer. Both default
 * methods do nothing.
 */
package ru.melrano.sdakit.voice

public interface AudioRecognizerMapper<T> {

    public fun mapSpeechRecognitionResult(result: String, last: Boolean, consumer: (T) -> Unit) {}

    public fun mapMusicRecognitionResult(isFinal: Boolean, isMusicFound: Boolean, content: String, consumer: (T) -> Unit) {}
}
