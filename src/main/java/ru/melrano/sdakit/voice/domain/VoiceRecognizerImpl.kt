package ru.melrano.sdakit.voice.domain

import io.reactivex.Observable
import ru.melrano.sdakit.voice.AudioRecognizerMapper
import ru.melrano.sdakit.voice.MusicRecognitionResult
import ru.melrano.sdakit.voice.MusicRecognizer
import ru.melrano.sdakit.voice.VoiceRecognitionResult
import ru.melrano.sdakit.voice.VoiceRecognizer

/**
 * Speech recognition over the VPS: each text answer of the server is one result.
 */
internal class VoiceRecognizerImpl(
    recognizerFactory: (AudioRecognizerMapper<VoiceRecognitionResult>) -> VpsAudioRecognizer<VoiceRecognitionResult>
) : VoiceRecognizer {

    private val recognizer = recognizerFactory(object : AudioRecognizerMapper<VoiceRecognitionResult> {
        override fun mapSpeechRecognitionResult(result: String, last: Boolean, consumer: (VoiceRecognitionResult) -> Unit) {
            consumer(VoiceRecognitionResult(result, last))
        }
    })

    override fun startRecognition(): Observable<VoiceRecognitionResult> = recognizer.startRecognition()

    override fun stopRecognition() = recognizer.stopRecognition()

    override fun observeAudioRecordingPermissionRequests(): Observable<Unit> =
        recognizer.observeAudioRecordingPermissionRequests()
}

/**
 * Music recognition over the VPS: each music answer of the server is one result.
 */
internal class MusicRecognizerImpl(
    recognizerFactory: (AudioRecognizerMapper<MusicRecognitionResult>) -> VpsAudioRecognizer<MusicRecognitionResult>
) : MusicRecognizer {

    private val recognizer = recognizerFactory(object : AudioRecognizerMapper<MusicRecognitionResult> {
        override fun mapMusicRecognitionResult(isFinal: Boolean, isMusicFound: Boolean, content: String, consumer: (MusicRecognitionResult) -> Unit) {
            consumer(MusicRecognitionResult(isFinal, isMusicFound, content))
        }
    })

    override fun startRecognition(): Observable<MusicRecognitionResult> = recognizer.startRecognition()

    override fun stopRecognition() = recognizer.stopRecognition()

    override fun observeAudioRecordingPermissionRequests(): Observable<Unit> =
        recognizer.observeAudioRecordingPermissionRequests()
}
