package ru.melrano.sdakit.voice

import androidx.annotation.Keep
import io.reactivex.Observable

/**
 * Represents a class that manages voice recognition process.
 */
@Keep
interface VoiceRecognizer {

    /**
     * Starts voice recognition.
     *
     * The returned stream emits [VoiceRecognitionResult] which consists the result of
     * voice recognition.
     *
     * @return A stream of [VoiceRecognitionResult] which emits items as voice
     * recognition progress with the last emitted item [VoiceRecognitionResult.isFinal] equals to `true`.
     */
    fun startRecognition(): Observable<VoiceRecognitionResult>

    /**
     * Stops voice recognition.
     */
    fun stopRecognition()

    /**
     * Observes audio recording permission requests.
     */
    fun observeAudioRecordingPermissionRequests(): Observable<Unit>
}
