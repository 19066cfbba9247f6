/*
 * An IOException that carries a numeric error code, which also appears in its message. Without a
 * code, AUDIO_RECORDER_NO_CODE_ERROR is used, and without a cause a fresh IOException is used.
 */
package ru.melrano.sdakit.audio.domain.recorder

import java.io.IOException

class AudioRecorderException : IOException {
    constructor(errorCode: Int, e: Exception) : super("Error occurred: $errorCode", e) {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int) : this(errorCode, IOException())
    constructor(e: Exception) : this(AudioRecorder.AUDIO_RECORDER_NO_CODE_ERROR, e)

    val errorCode: Int
}
