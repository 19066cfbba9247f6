package ru.melrano.sdakit.audio.domain.recorder

import android.os.Process
import javax.inject.Inject

/**
 * Implementation of audio thread manager forcing thread priority to maximum (less is better!).
 */
internal class AudioThreadManagerImpl @Inject constructor() : AudioThreadManager {

    /**
     * Affects only the calling thread, so it must run on the recorder thread itself.
     */
    override fun configureSpeechToTextThread() {
        // use most aggressive thread priority
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
    }
}
