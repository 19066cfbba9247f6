/*
 * Declares a compact assistant contract: observable flows for auto-listening, incoming text and
 * non-text messages and a KpssState, plus notify calls for recording and playback and start/stop
 * bound to an Activity.
 */
package ru.melrano.sdakit.dialog.domain.models

import android.app.Activity
import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.platform.layer.domain.StartAudioRecordingSource
import ru.melrano.sdakit.state.KpssState

@Keep
interface AssistantTinyModel {

    val autoListening: Flow<*>

    val incomingTextMessages: Flow<*>

    val incomingNonTextMessages: Flow<*>

    val kpssState: StateFlow<KpssState>

    fun notifyStartAutoListening(source: StartAudioRecordingSource)

    /**
     * Callers that omit byHotWord report a stop not triggered by a hot word.
     */
    fun notifyStopRecording(byHotWord: Boolean = false)

    fun notifyStopPlaying()

    fun notifyStartRecording(source: StartAudioRecordingSource)

    fun start(activity: Activity)

    fun stop()
}
