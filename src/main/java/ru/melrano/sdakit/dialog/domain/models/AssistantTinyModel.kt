package ru.melrano.sdakit.dialog.domain.models

import android.app.Activity
import androidx.annotation.Keep
import qi.i0_2
import qi.i_2
import ru.melrano.sdakit.platform.layer.domain.StartAudioRecordingSource

@Keep
interface AssistantTinyModel {

    val autoListening: i_2

    val incomingTextMessages: i_2

    val incomingNonTextMessages: i_2

    val kpssState: i0_2

    fun notifyStartAutoListening(source: StartAudioRecordingSource)

    /**
     * byHotWord defaults to false, so callers that omit it report a stop that did not come from
     * the hot word.
     */
    fun notifyStopRecording(byHotWord: Boolean = false)

    fun notifyStopPlaying()

    fun notifyStartRecording(source: StartAudioRecordingSource)

    fun start(activity: Activity)

    fun stop()
}
