/*
 * Publishes the assistant state and the speech playback state as flows that callers collect to
 * follow their changes.
 */
package ru.melrano.sdakit.state.domain

import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.state.TtsState

public interface AssistantStateModel {

    public fun observeKpssState(): Flow<KpssState>
    public fun observeTtsState(): Flow<TtsState>
}
