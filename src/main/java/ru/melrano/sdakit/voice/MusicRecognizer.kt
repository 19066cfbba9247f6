package ru.melrano.sdakit.voice

import androidx.annotation.Keep
import io.reactivex.Observable

/**
 * Represents a class that manages music recognition process
 * as in [VoiceRecognizer]
 */
@Keep
interface MusicRecognizer {

    /**
     * Starts music recognition.
     *
     * The returned stream emits [MusicRecognitionResult] which consists the result of
     * recognition with boolean flag if music is found.
     *
     * @return A stream of [MusicRecognitionResult] which emits items as
     * recognition progress with the last emitted item [MusicRecognitionResult.isFinal] equals to `true`.
     */
    fun startRecognition(): Observable<MusicRecognitionResult>

    /**
     * Stops voice recognition.
     */
    fun stopRecognition()

    /**
     * Observes audio recording permission requests.
     */
    fun observeAudioRecordingPermissionRequests(): Observable<Unit>
}
